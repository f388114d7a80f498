package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the item filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ItemFilter extends NativeObject {

  public ItemFilter(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ItemFilter");
  }

  public boolean accepts(DataObject item) {
    record().list("requests").add(DbObject.key("accepts", item));
    return record().getBoolean(DbObject.key("accepts", item));
  }
}
