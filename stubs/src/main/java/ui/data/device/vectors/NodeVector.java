package ui.data.device.vectors;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.device.node.Node;

/**
 * Stand-in for the native design database: the node vector.
 */
public class NodeVector extends NativeObject {

  public NodeVector(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public NodeVector() {
    super(NativeRecord.create("NODE_VECTOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<Node> toNodeList() {
    return data().wrapAll("TO_NODE_LIST", Node::new);
  }
}
