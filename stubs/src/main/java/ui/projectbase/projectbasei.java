package ui.projectbase;

import ui.data.containers.DbObject;
import ui.data.containers.Projects;

/**
 * Stand-in for the native design database: the base interface of its projects, which the light
 * projects of the lab edition share with the full ones. The manager of managers is the global
 * project manager of the stand-in (Projects), and an IProject is one of its projects; the light
 * data of a project file (its part and version) is read by projecti.ProjUtils_extractProjectData.
 */
public class projectbasei {

  public static long ProjectMgrMgr_getGlobalMgr() {
    return Projects.manager().handle();
  }

  //======================================================================
  // Managers
  //======================================================================
  public static long IMgr_createIProjectIter(long manager) {
    return DbObject.at(manager, "ProjectMgr").createIterator("projects");
  }

  public static int IMgr_projectCount(long manager) {
    return DbObject.at(manager, "ProjectMgr").list("projects").size();
  }

  public static long IMgr_getCurrentIProject(long manager) {
    return DbObject.at(manager, "ProjectMgr").getLong("currProject");
  }

  //======================================================================
  // Projects
  //======================================================================
  public static String IProject_getAlias(long project) {
    return DbObject.at(project, "Project").getString("alias");
  }

  public static String IProject_getProjectID(long project) {
    return DbObject.at(project, "Project").getString("projectID");
  }

  public static String IProject_getProjectFile(long project) {
    return DbObject.at(project, "Project").getString("projectFile");
  }

  public static boolean IProject_isDiskless(long project) {
    return DbObject.at(project, "Project").getBoolean("diskless");
  }

  public static boolean IProject_isReadOnly(long project) {
    return DbObject.at(project, "Project").getBoolean("readOnly");
  }

  /** The message source of the project, made with it. */
  public static long IProject_getMessageHandle(long project) {
    return DbObject.at(project, "Project").memberHandle("messageHandle");
  }

  /** The hardware session manager of the project, made with it. */
  public static long IProject_getHWSessionMgr(long project) {
    return DbObject.at(project, "Project").memberHandle("hwSessionMgr");
  }

  //======================================================================
  // Light data of a project file
  //======================================================================
  public static long new_ProjectLiteData() {
    return DbObject.create("ProjectLiteData").handle();
  }

  public static String ProjectLiteData_getPart(long data) {
    return DbObject.at(data, "ProjectLiteData").getString("part");
  }

  public static int ProjectLiteData_getVersion(long data) {
    return DbObject.at(data, "ProjectLiteData").getInt("version");
  }
}
