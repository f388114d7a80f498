package ui.data;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module xdlini. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class xdlini {

  private static final DbObject MODULE = DbObject.create("xdlini");
}
