package ui.data.grip;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module grip. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class grip {

  private static final DbObject MODULE = DbObject.create("grip");

  public static long GripMgr_loadMigManager(long self) {
    DbObject object = DbObject.at(self, "GripMgr");
    object.list("requests").add(DbObject.key("loadMigManager"));
    return object.memberHandle("loadMigManager");
  }

  public static void GripMgr_unloadMigManager(long self) {
    DbObject.at(self, "GripMgr").set("unloadMigManager", true);
  }

  public static void delete_GripPlacement(long p) {
    DbObject.free(p);
  }

  public static long getControllers(long impl) {
    return MODULE.memberHandle(DbObject.key("controllers", impl));
  }
}
