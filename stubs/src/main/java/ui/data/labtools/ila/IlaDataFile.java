package ui.data.labtools.ila;

import java.io.InputStream;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ila data file objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IlaDataFile extends NativeObject {

  public IlaDataFile(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IlaDataFile() {
    this(DbObject.create("IlaDataFile").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IlaDataFile(String name) {
    this(DbObject.create("IlaDataFile").handle());
    record().set("name", name);
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IlaDataFile(InputStream inputStream, String name) {
    this(DbObject.create("IlaDataFile").handle());
    DeviceData.set(record(), "inputStream", inputStream);
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IlaDataFile");
  }
}
