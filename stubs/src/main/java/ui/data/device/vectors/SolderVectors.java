package ui.data.device.vectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the solder vectors objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SolderVectors extends NativeObject {

  public SolderVectors(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SolderVectors() {
    this(DbObject.create("SolderVectors").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public SolderVectors(Object object) {
    this(DbObject.create("SolderVectors").handle());
    DeviceData.set(record(), "object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SolderVectors");
  }
}
