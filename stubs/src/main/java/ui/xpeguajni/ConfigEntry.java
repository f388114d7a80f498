package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the config entry objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConfigEntry extends NativeObject {

  public ConfigEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConfigEntry() {
    this(DbObject.create("ConfigEntry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConfigEntry");
  }

  public String getKey() {
    return record().getString("key");
  }

  public String getValue() {
    return record().getString("value");
  }

  public String getName() {
    return record().getString("name");
  }

  public void setKey(String name) {
    record().set("key", name);
  }

  public void setValue(String name) {
    record().set("value", name);
  }

  public void setName(String name) {
    record().set("name", name);
  }

  /** The text shown for the entry: its label, else its value. */
  public String getDisplayText() {
    String label = record().getString("label");
    return label.isEmpty() ? getValue() : label;
  }

  public void setLabel(String name) {
    record().set("label", name);
  }

  @Override
  public String toString() {
    return getName();
  }
}
