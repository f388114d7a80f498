package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the option source objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class OptionSource extends NativeObject {

  public OptionSource(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "OptionSource");
  }

  public String getCategory() {
    return record().getString("category");
  }

  public String getCode() {
    return record().getString("code");
  }

  /** The settings of the source (the handles of its list "settings"). */
  public java.util.List<AttrSpec> getSettings() {
    java.util.List<AttrSpec> settings = new java.util.ArrayList<>();
    for (Object setting : record().list("settings")) {
      settings.add(new AttrSpec(DbObject.asLong(setting)));
    }
    return settings;
  }
}
