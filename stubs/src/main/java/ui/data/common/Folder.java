package ui.data.common;

import java.util.Iterator;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.design.AddrSpace;
import ui.data.prefs.DataObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the folder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Folder extends NativeObject implements DataObject {

  public Folder(long handle) {
    super(handle);
  }

  public Folder(Object frank_system_connection, String name2) {
    this(DbObject.create("Folder").handle());
    record().set("frank_system_connection", frank_system_connection);
    record().set("name2", name2);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Folder");
  }

  public void addContent(AddrSpace masterAddressSpace) {
    record().list("content").add((masterAddressSpace == null) ? 0L : masterAddressSpace.getHandle());
  }

  public void addItems(Iterator masters) {
    record().list("items").add(masters);
  }

  public List<Object> getChildren() {
    return record().list("children");
  }

  public int getCount() {
    return record().getInt("count");
  }

  public List<Object> getItems() {
    return record().list("items");
  }

  public String getName() {
    return record().getString("name");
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
}
