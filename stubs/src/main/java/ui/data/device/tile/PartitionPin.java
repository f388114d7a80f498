package ui.data.device.tile;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition pin objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionPin extends NativeObject {

  public PartitionPin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PartitionPin() {
    this(DbObject.create("PartitionPin").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionPin");
  }
}
