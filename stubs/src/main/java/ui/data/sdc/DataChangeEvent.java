package ui.data.sdc;

import ui.data.common.AttrOwner;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data change event objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataChangeEvent extends NativeObject {

  public DataChangeEvent(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataChangeEvent");
  }

  public AttrOwner getConstraintFile() {
    return new AttrOwner(record().memberHandle("constraintFile"));
  }

  public String getFileName() {
    return record().getString("fileName");
  }
}
