package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module bplacecmds. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class bplacecmds {

  private static final DbObject MODULE = DbObject.create("bplacecmds");

  public static void HTCBPlaceCommands_placePblocks(long self, int numThreads, double startImpl) {
    DbObject.at(self, "HTCBPlaceCommands").list("requests").add(DbObject.key("placePblocks", numThreads, startImpl));
  }
}
