package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.physdb.RouteSolder;

/**
 * Stand-in for the native design database: the sink node objects of the database, the node of a
 * route (a RouteSolder) at a sink cell that has no node of its own, numbered among those cells of
 * the route. It keeps in Java what the program gives it and answers from that; a native object is a
 * DbObject behind a handle of NativeObjectTable.
 */
public class SinkNode extends RouteSolder {

  public SinkNode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SinkNode() {
    this(DbObject.create("SinkNode").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public SinkNode(int index, Object object1, Object object2, Object object3, Object object4) {
    this(DbObject.create("SinkNode").handle());
    record().set("index", index);
    record().set("sink", true);
    DeviceData.set(record(), "object1", object1);
    DeviceData.set(record(), "object2", object2);
    DeviceData.set(record(), "object3", object3);
    DeviceData.set(record(), "object4", object4);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SinkNode");
  }

  public int getIndex() {
    return record().getInt("index");
  }
}
