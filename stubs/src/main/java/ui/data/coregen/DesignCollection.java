package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the design collection objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignCollection extends NativeObject {

  public DesignCollection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DesignCollection() {
    this(DbObject.create("DesignCollection").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignCollection");
  }

  public DesignIterator iterator() {
    return DeviceData.object(record(), "items", DesignIterator::new);
  }
}
