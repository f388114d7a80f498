package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the item finder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ItemFinder extends NativeObject {

  public ItemFinder(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ItemFinder");
  }

  /**
   * Puts into the collector the items of the design that hold the object (an address block, say):
   * those the finder keeps for it (list "items(OBJECT)"), else the object itself.
   */
  public void findItems(Object object, Collector collector) {
    if (object == null) {
      return;
    }
    long handle = (object instanceof NativeObject) ? ((NativeObject) object).getHandle() : 0L;
    java.util.List<Object> kept = record().list(DbObject.key("items", handle));
    if (kept.isEmpty()) {
      collector.add(object);
    } else {
      for (Object item : kept) {
        collector.add(item);
      }
    }
  }
}
