package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module portcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class portcmdi {

  private static final DbObject MODULE = DbObject.create("portcmdi");

  public static void CreatePortInterface(long p2, String name, long handle) {
    MODULE.list("requests").add(DbObject.key("CreatePortInterface", p2, name, handle));
  }

  public static void RenameInterface(long signalInterface, String name) {
    MODULE.list("requests").add(DbObject.key("RenameInterface", signalInterface, name));
  }
}
