package ui.data.common;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: an item of the database that a view finds by name (a
 * package pin of the device package, for one) and links to the selected object. Its name and kind
 * are the ones that the database object behind its handle holds.
 */
public class Item extends NativeObject implements DataObject {

  public Item(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Item");
  }

  @Override
  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
