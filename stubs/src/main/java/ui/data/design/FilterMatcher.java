package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the filter matcher objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FilterMatcher extends NativeObject {

  public FilterMatcher(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FilterMatcher");
  }

  public boolean test(DataObject dataObj) {
    record().list("requests").add(DbObject.key("test", dataObj));
    return record().getBoolean(DbObject.key("test", dataObj));
  }
}
