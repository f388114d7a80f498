package ui.data.implflow;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module riri. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class riri {

  private static final DbObject MODULE = DbObject.create("riri");

  public static boolean RIRApi_isIncrFlow(long self) {
    return DbObject.at(self, "RIRApi").getBoolean("incrFlow");
  }
}
