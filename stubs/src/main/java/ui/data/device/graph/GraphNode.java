package ui.data.device.graph;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the graph node.
 */
public class GraphNode extends NativeObject {

  public GraphNode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public GraphNode() {
    super(NativeRecord.create("GRAPH_NODE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
