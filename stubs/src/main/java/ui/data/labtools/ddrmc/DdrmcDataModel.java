package ui.data.labtools.ddrmc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ddrmc data model objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DdrmcDataModel extends NativeObject {

  public DdrmcDataModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DdrmcDataModel() {
    this(DbObject.create("DdrmcDataModel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DdrmcDataModel");
  }
}
