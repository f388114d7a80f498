package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module rdimaini. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class rdimaini {

  private static final DbObject MODULE = DbObject.create("rdimaini");

  public static void initWhenStartingFromJava(String appKind) {
    MODULE.list("requests").add(DbObject.key("initWhenStartingFromJava", appKind));
  }
}
