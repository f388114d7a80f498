package ui.data.power;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the reset activity objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum ResetActivity {

  NONE;

  public String getDisplayName() {
    return DbObject.forObject(this).has("name") ? DbObject.forObject(this).getString("name") : name();
  }
}
