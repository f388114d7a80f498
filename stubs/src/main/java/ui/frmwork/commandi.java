package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module commandi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class commandi {

  private static final DbObject MODULE = DbObject.create("commandi");

  /** The group of commands that is open ends: the commands after it are undone one by one again. */
  public static void endGroup() {
    MODULE.set("endGroup", true);
    MODULE.set("openGroup", 0L);
  }

  /** A group of commands starts: until it ends, undo takes its commands back as one step. */
  public static void startGroup() {
    MODULE.set("startGroup", true);
    MODULE.set("groups", MODULE.getLong("groups") + 1);
    MODULE.set("openGroup", MODULE.getLong("groups"));
  }

  /** The number of the group of commands that is open, 0 when none is. */
  public static long openGroup() {
    return MODULE.getLong("openGroup");
  }
}
