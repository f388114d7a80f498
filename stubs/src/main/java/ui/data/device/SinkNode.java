package ui.data.device;

import ui.data.ahier.HierNet;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.physdb.PhysCell;

/**
 * Stand-in for the native design database: the sink node objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class SinkNode extends NativeObject {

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
  public SinkNode(int index, PhysCell physCell1, PhysCell physCell2, PhysCell physCell3, HierNet hierNet) {
    this(DbObject.create("SinkNode").handle());
    record().set("index", index);
    DeviceData.set(record(), "physCell1", physCell1);
    DeviceData.set(record(), "physCell2", physCell2);
    DeviceData.set(record(), "physCell3", physCell3);
    DeviceData.set(record(), "hierNet", hierNet);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SinkNode");
  }

  public int getIndex() {
    return record().getInt("index");
  }
}
