package ui.data.prefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the item transferable objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ItemTransferable extends NativeObject {

  private static final DbObject STATE = DbObject.create("ItemTransferable");

  public ItemTransferable(long handle) {
    super(handle);
  }

  public ItemTransferable(ArrayList arrayList) {
    this(DbObject.create("ItemTransferable").handle());
    record().set("arrayList", arrayList);
  }

  public ItemTransferable(HashSet<DataObject> hashSet) {
    this(DbObject.create("ItemTransferable").handle());
    record().set("hashSet", hashSet);
  }

  public ItemTransferable(String label, Set<Object> draggedComponents) {
    this(DbObject.create("ItemTransferable").handle());
    record().set("label", label);
    record().set("draggedComponents", draggedComponents);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ItemTransferable");
  }

  public static String describe(Set<Object> draggedComponents) {
    STATE.list("requests").add(DbObject.key("describe", draggedComponents));
    return STATE.getString(DbObject.key("describe", draggedComponents));
  }
}
