package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module parami. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class parami {

  /** The database's table of named parameters, which AppMode.getInstance also reads and sets. */
  public static long ParamMgr_getParamMgr() {
    return AppMode.getInstance().getHandle();
  }

  public static boolean ParamMgr_getValueAsBool(long self, String name) {
    return DbObject.at(self, "ParamMgr").getBoolean(name);
  }

  public static int ParamMgr_getValueAsInt(long self, String name) {
    return DbObject.at(self, "ParamMgr").getInt(name);
  }
}
