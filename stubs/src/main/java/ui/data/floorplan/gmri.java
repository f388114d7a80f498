package ui.data.floorplan;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module gmri. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class gmri {

  private static final DbObject MODULE = DbObject.create("gmri");

  public static void delete_PblockRectUtils(long handle) {
    DbObject.free(handle);
  }

  public static long new_PblockRectUtils() {
    DbObject created = DbObject.create("PblockRectUtils");
    return created.handle();
  }
}
