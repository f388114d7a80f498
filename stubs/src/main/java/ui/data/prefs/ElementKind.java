package ui.data.prefs;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the element kind objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface ElementKind {

  default String getName() {
    return DbObject.forObject(this).getString("Name");
  }
}
