package ui.data.prefs;

import ui.data.ahier.HierPin;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataItem extends HierPin implements DataObject {

  public DataItem(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataItem");
  }

  public ItemType getItemType() {
    return record().getAs("itemType", ItemType.class);
  }

  public String getName() {
    return record().getString("name");
  }
}
