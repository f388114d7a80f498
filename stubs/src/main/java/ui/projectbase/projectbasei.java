package ui.projectbase;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module projectbasei. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class projectbasei {

  private static final DbObject MODULE = DbObject.create("projectbasei");

  public static long IMgr_createIProjectIter(long self) {
    return DbObject.at(self, "IMgr").createIterator("IProject");
  }

  public static long IMgr_getCurrentIProject(long self) {
    return DbObject.at(self, "IMgr").memberHandle("currentIProject");
  }

  public static String IProject_getAlias(long self) {
    return DbObject.at(self, "IProject").getString("alias");
  }

  public static long IProject_getHWSessionMgr(long self) {
    return DbObject.at(self, "IProject").memberHandle("HWSessionMgr");
  }

  public static long IProject_getMessageHandle(long self) {
    return DbObject.at(self, "IProject").memberHandle("messageHandle");
  }

  public static String IProject_getProjectFile(long self) {
    return DbObject.at(self, "IProject").getString("projectFile");
  }

  public static int IProject_getProjectID(long self) {
    return DbObject.at(self, "IProject").getInt("projectID");
  }

  public static boolean IProject_isDiskless(long self) {
    return DbObject.at(self, "IProject").getBoolean("diskless");
  }

  public static boolean IProject_isReadOnly(long self) {
    return DbObject.at(self, "IProject").getBoolean("readOnly");
  }

  public static String ProjectLiteData_getPart(long self) {
    return DbObject.at(self, "ProjectLiteData").getString("part");
  }

  public static int ProjectLiteData_getVersion(long self) {
    return DbObject.at(self, "ProjectLiteData").getInt("version");
  }

  public static long ProjectMgrMgr_getGlobalMgr() {
    return MODULE.member("ProjectMgrMgr").memberHandle("globalMgr");
  }

  public static long new_ProjectLiteData() {
    DbObject created = DbObject.create("ProjectLiteData");
    return created.handle();
  }
}
