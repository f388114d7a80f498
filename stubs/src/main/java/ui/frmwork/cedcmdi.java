package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module cedcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class cedcmdi {

  private static final DbObject MODULE = DbObject.create("cedcmdi");
}
