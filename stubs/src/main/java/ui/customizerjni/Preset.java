package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the preset objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Preset extends NativeObject {

  public Preset(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Preset() {
    this(DbObject.create("Preset").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Preset");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  @Override
  public String toString() {
    return getName();
  }
}
