package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the vlnv objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Vlnv extends NativeObject {

  public Vlnv(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Vlnv() {
    this(DbObject.create("Vlnv").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Vlnv");
  }

  public String getVendor() {
    return record().getString("vendor");
  }

  public String getLibrary() {
    return record().getString("library");
  }

  public String getKey() {
    return record().getString("key");
  }
}
