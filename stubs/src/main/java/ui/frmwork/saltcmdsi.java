package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module saltcmdsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class saltcmdsi {

  private static final DbObject MODULE = DbObject.create("saltcmdsi");

  public static long SALTCmds_openProject(String fileName, boolean executeCmd, long pb) {
    MODULE.member("SALTCmds").list("requests").add(DbObject.key("openProject", fileName, executeCmd, pb));
    return MODULE.member("SALTCmds").memberHandle(DbObject.key("openProject", fileName, executeCmd, pb));
  }

  public static void SALTCmds_saveProjectAs(String projName, String projLocation, boolean overwrite) {
    MODULE.member("SALTCmds").list("requests").add(DbObject.key("saveProjectAs", projName, projLocation, overwrite));
  }

  public static void SALTCmds_setCurrentProject(long self, boolean updatePerspective) {
    DbObject.at(self, "SALTCmds").set("currentProject", updatePerspective);
  }
}
