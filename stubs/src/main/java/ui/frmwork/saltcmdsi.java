package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the project commands of the lab edition, which works
 * on the same projects as the full one (see prjcmdsi).
 */
public class saltcmdsi {

  public static long SALTCmds_openProject(String fileName, boolean executeCmd, long partOrBoard) {
    return prjcmdsi.ProjectCmds_openProject(fileName, executeCmd, partOrBoard);
  }

  public static void SALTCmds_saveProjectAs(String name, String location, boolean overwrite) {
    prjcmdsi.ProjectCmds_saveProjectAs(name, location, overwrite, false);
  }

  public static void SALTCmds_setCurrentProject(long project, boolean updatePerspective) {
    prjcmdsi.ProjectCmds_setCurrentProject(project, updatePerspective);
  }

  /** A new project without part or board, made current (see prjcmdsi). */
  public static long SALTCmds_createProject(String name, String directory) {
    return prjcmdsi.ProjectCmds_createProject(name, directory, 0, 0, false);
  }

  public static void SALTCmds_closeProject() {
    prjcmdsi.ProjectCmds_closeProject(false);
  }

  /** The file manager of the project, made with it. */
  public static long SALTCmds_getFileMgr(long project) {
    return DbObject.at(project, "Project").memberHandle("fileMgr");
  }
}
