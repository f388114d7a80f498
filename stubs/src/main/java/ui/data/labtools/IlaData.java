package ui.data.labtools;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ila data objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IlaData extends NativeObject {

  public IlaData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IlaData() {
    this(DbObject.create("IlaData").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IlaData");
  }

  public List<String> getSamples() {
    return record().strings("samples");
  }
}
