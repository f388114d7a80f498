package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module ahieri. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ahieri {

  private static final DbObject MODULE = DbObject.create("ahieri");

  public static int get_LogPhyTypes_CIT_BITWISE() {
    return DbObject.constant("LogPhyTypes_CIT_BITWISE");
  }
}
