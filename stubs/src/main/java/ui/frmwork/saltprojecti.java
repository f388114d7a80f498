package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module saltprojecti. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class saltprojecti {

  private static final DbObject MODULE = DbObject.create("saltprojecti");

  public static boolean SWIGIsSALTProject(long handle) {
    MODULE.list("requests").add(DbObject.key("SWIGIsSALTProject", handle));
    return MODULE.getBoolean(DbObject.key("SWIGIsSALTProject", handle));
  }
}
