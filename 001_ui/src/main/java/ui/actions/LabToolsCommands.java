package ui.actions;

import ui.data.design.FileMgr;
import ui.frmwork.saltcmdsi;
import ui.project.Project2;

/**
 * The project operations of the lab edition, which go through the SALT command set instead of
 * the project commands.
 */
public class LabToolsCommands {

  /**
   * Creates a project without part or board; the new project becomes the last opened one.
   */
  public static void createProjectLite(String projectName, String projectDir) {
    // No part or board is passed; the SALT set is used instead of the project commands.
    saltcmdsi.SALTCmds_createProject(projectName, projectDir);
  }

  public static void closeProject() {
    saltcmdsi.SALTCmds_closeProject();
  }

  /**
   * The file manager of a lab edition project, which holds its configuration files.
   */
  public static FileMgr createFileMgr(Project2 project) {
    // Wraps the SALT file manager of the project's handle together with the project.
    return new FileMgr(saltcmdsi.SALTCmds_getFileMgr(project.getHandle()), project);
  }

  private LabToolsCommands() {
  }
}
