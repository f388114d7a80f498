package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the block container2 objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BlockContainer2 extends NativeObject {

  public BlockContainer2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BlockContainer2() {
    this(DbObject.create("BlockContainer2").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockContainer2");
  }

  public Object getCell() {
    return record().getAs("cell", Object.class);
  }

  public String findIntfNet(String name) {
    return record().getString(DbObject.key("intfNet", name));
  }

  public Net findNet(String name) {
    return DeviceData.object(record(), DbObject.key("net", name), Net::new);
  }
}
