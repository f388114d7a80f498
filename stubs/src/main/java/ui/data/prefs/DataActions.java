package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data actions objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataActions extends NativeObject {

  private static final DbObject STATE = DbObject.create("DataActions");

  public DataActions(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataActions");
  }

  public static String createListAction(Object object) {
    STATE.list("requests").add(DbObject.key("createListAction", object));
    return STATE.getString(DbObject.key("createListAction", object));
  }
}
