package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module rpmcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class rpmcmdi {

  private static final DbObject MODULE = DbObject.create("rpmcmdi");

  public static void RPMCommands_deleteRPM(long self) {
    DbObject.at(self, "RPMCommands").set("deleteRPM", true);
  }
}
