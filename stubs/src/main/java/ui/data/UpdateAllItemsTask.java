package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Pblock;

/**
 * Stand-in for the native design database: the update all items task objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class UpdateAllItemsTask extends NativeObject {

  public UpdateAllItemsTask(long handle) {
    super(handle);
  }

  public UpdateAllItemsTask(Object object) {
    this(DbObject.create("UpdateAllItemsTask").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "UpdateAllItemsTask");
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public int countItems(Pblock pblock) {
    return record().list("items").size();
  }
}
