package ui.data.device.graph;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the graph node objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class GraphNode extends NativeObject {

  public GraphNode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public GraphNode() {
    this(DbObject.create("GraphNode").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "GraphNode");
  }
}
