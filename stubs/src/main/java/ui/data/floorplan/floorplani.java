package ui.data.floorplan;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module floorplani. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class floorplani {

  private static final DbObject MODULE = DbObject.create("floorplani");

  public static void delete_ConstraintsPort(long handle) {
    DbObject.free(handle);
  }

  public static void delete_LocChecker(long handle) {
    DbObject.free(handle);
  }
}
