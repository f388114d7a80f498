package ui.frmwork.xhub;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.collections.ItemIterator;
import ui.data.containers.DbObject;

/**
 * A store of apps (a repository of the app catalog), as the catalog panels show it: the native
 * store (XHubStore) with the apps of its catalog.
 */
public class ParentApp extends XHubStore {

  public ParentApp(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  /** The store as a repository of the panels; null for none. */
  static ParentApp of(XHubStore store) {
    // Shares the native pointer with ownership false, like Item.of.
    return (store == null) ? null : new ParentApp(XHubStore.getCPtr(store), false);
  }

  /** The folder on this machine that holds the store's catalog and its apps. */
  public String getBasePath() {
    return getLocalRootDir();
  }

  public String getSupportPage() {
    return getSupportUrl();
  }

  /** The apps of the store's catalog as last refreshed. */
  public ItemList getItemList() {
    List<Item> items = new ArrayList<Item>();
    // A store the catalog does not find gives a null iterator and so an empty list.
    XHubItemIter iterator = XHubSwigIntf.getItems(getName());
    if (iterator != null) {
      while (iterator.hasNext()) {
        Item item = Item.of(iterator.next());
        // Items that wrap to null are left out.
        if (item != null) {
          items.add(item);
        }
      }
    }
    return new ItemList(items);
  }

  @Override
  public boolean equals(Object other) {
    // Equal to any XHubStore holding the same native pointer.
    return other instanceof XHubStore && getCPtr((XHubStore) other) == getCPtr(this);
  }

  @Override
  public int hashCode() {
    // Hashes the pointer, matching equals.
    return Long.hashCode(getCPtr(this));
  }

  @Override
  public String toString() {
    return getDisplayName();
  }

  /** The apps of a store. */
  public static final class ItemList {

    private final List<Item> items;

    ItemList(List<Item> items) {
      this.items = items;
    }

    /** A native iterator over the apps. */
    public ItemIterator<Item> itemIterator() {
      return new ItemIterator<Item>(DbObject.iteratorOver(items));
    }
  }
}
