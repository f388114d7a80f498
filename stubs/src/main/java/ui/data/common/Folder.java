package ui.data.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.design.AddrSpace;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the folder objects of the database, a named group of
 * objects of one kind (the list "items": objects of the design, address spaces in the list
 * "content"). It keeps in Java what the program gives it and answers from that; a native object
 * is a DbObject behind a handle of NativeObjectTable.
 */
public class Folder extends NativeObject implements DataObject {

  public Folder(long handle) {
    super(handle);
  }

  /** A new empty folder of the kind, without a name. */
  public Folder(BlockKind kind) {
    this(kind, "");
  }

  /** A new empty folder of the kind, named name. */
  public Folder(BlockKind kind, String name) {
    this(DbObject.create("Folder").handle());
    record().set("kind", kind);
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Folder");
  }

  public void addContent(AddrSpace masterAddressSpace) {
    record().list("content").add((masterAddressSpace == null) ? 0L : masterAddressSpace.getHandle());
  }

  /** Adds each item that the iterator gives. */
  public void addItems(Iterator<?> items) {
    while (items.hasNext()) {
      record().list("items").add(items.next());
    }
  }

  /** The items of the folder that are objects of the design. */
  public List<DataObject> getChildren() {
    List<DataObject> children = new ArrayList<>();
    for (Object item : getItems()) {
      if (item instanceof DataObject) {
        children.add((DataObject) item);
      }
    }
    return children;
  }

  /** The number of items in the folder. */
  public int getCount() {
    return record().has("count") ? record().getInt("count") : getItems().size();
  }

  /** The items of the folder (the objects that it holds, in the order given). */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public List<DataObject> getItems() {
    return (List) record().list("items");
  }

  /** The items of the folder, replaced by those that the iterator gives. */
  public void setItems(Iterator<? extends DataObject> items) {
    List<Object> held = record().list("items");
    held.clear();
    while (items.hasNext()) {
      held.add(items.next());
    }
  }

  /** Locks the folder: its items stay as they are and in their order. */
  public void setLocked(boolean locked) {
    record().set("locked", locked);
  }

  public String getName() {
    return record().getString("name");
  }

  /** The folder as a tree shows it: its name. */
  @Override
  public String toString() {
    return getName();
  }

  public void setIcon(IconSet block_container) {
    record().set("icon", block_container);
  }

  public void setName(String name) {
    record().set("name", name);
  }

  public void setSelectable(boolean flag) {
    record().set("selectable", flag);
  }

  /** The contents of the folder (the address spaces it was given, by handle). */
  public List<Object> getContents() {
    return record().list("content");
  }

  /** The number of items that the folder shows; the count set, else its items. */
  public void setCount(int count) {
    record().set("count", count);
  }

  /** The objects that the folder refers to (its list "relatedItems"), replaced by those given. */
  public void setRelatedItems(Iterator<DataObject> items) {
    List<Object> related = record().list("relatedItems");
    related.clear();
    while (items.hasNext()) {
      related.add(items.next());
    }
  }

  public List<Object> getRelatedItems() {
    return record().list("relatedItems");
  }
}
