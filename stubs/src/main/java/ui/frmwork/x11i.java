package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module x11i. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class x11i {

  private static final DbObject MODULE = DbObject.create("x11i");

  public static boolean testDisplay() {
    MODULE.list("requests").add(DbObject.key("testDisplay"));
    return MODULE.getBoolean("testDisplay");
  }
}
