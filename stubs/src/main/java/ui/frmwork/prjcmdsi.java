package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module prjcmdsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class prjcmdsi {

  private static final DbObject MODULE = DbObject.create("prjcmdsi");

  public static int ProjectCmds_archiveProject(String archivePath, String archiveZipPath, boolean flag, boolean appendFormat, boolean copyProjectFilesFromLogicalLoc, boolean skipZipping, boolean alwaysIncludeLocalSourceFiles) {
    MODULE.member("ProjectCmds").list("requests").add(DbObject.key("archiveProject", archivePath, archiveZipPath, flag, appendFormat, copyProjectFilesFromLogicalLoc, skipZipping, alwaysIncludeLocalSourceFiles));
    return MODULE.member("ProjectCmds").getInt(DbObject.key("archiveProject", archivePath, archiveZipPath, flag, appendFormat, copyProjectFilesFromLogicalLoc, skipZipping, alwaysIncludeLocalSourceFiles));
  }

  public static void ProjectCmds_closeProject(boolean includeSubDesigns) {
    MODULE.member("ProjectCmds").list("requests").add(DbObject.key("closeProject", includeSubDesigns));
  }

  public static long ProjectCmds_createProject(String prjName, String prjDir, long partNativeId, long boardNativeid, boolean forceReplace) {
    DbObject created = DbObject.create("project", MODULE.member("ProjectCmds"));
    created.set("prjName", prjName);
    created.set("prjDir", prjDir);
    created.set("partNativeId", partNativeId);
    created.set("boardNativeid", boardNativeid);
    created.set("forceReplace", forceReplace);
    MODULE.member("ProjectCmds").addObject("project", created);
    return created.handle();
  }

  public static long ProjectCmds_createProjectWithBoardConnections(String prjName, String prjDir, long partNativeId, long boardNativeid, boolean forceReplace, long boardConnections18B) {
    DbObject created = DbObject.create("projectWithBoardConnections", MODULE.member("ProjectCmds"));
    created.set("prjName", prjName);
    created.set("prjDir", prjDir);
    created.set("partNativeId", partNativeId);
    created.set("boardNativeid", boardNativeid);
    created.set("forceReplace", forceReplace);
    created.set("boardConnections18B", boardConnections18B);
    MODULE.member("ProjectCmds").addObject("projectWithBoardConnections", created);
    return created.handle();
  }

  public static boolean ProjectCmds_doesIPProjectExist(String cellName) {
    MODULE.member("ProjectCmds").list("requests").add(DbObject.key("doesIPProjectExist", cellName));
    return MODULE.member("ProjectCmds").getBoolean(DbObject.key("doesIPProjectExist", cellName));
  }

  public static String ProjectCmds_getCompiledLibDirPath__SWIG_0(long self, String name) {
    return DbObject.at(self, "ProjectCmds").getString(DbObject.key("compiledLibDirPath__SWIG_0", name));
  }

  public static String ProjectCmds_getCompiledLibDirPath__SWIG_1(long self, String name, String simulator) {
    return DbObject.at(self, "ProjectCmds").getString(DbObject.key("compiledLibDirPath__SWIG_1", name, simulator));
  }

  public static boolean ProjectCmds_getConfigureDesignForHierAccess(long self) {
    return DbObject.at(self, "ProjectCmds").getBoolean("configureDesignForHierAccess");
  }

  public static boolean ProjectCmds_getEnableCoreContainer(long self) {
    return DbObject.at(self, "ProjectCmds").getBoolean("enableCoreContainer");
  }

  public static String ProjectCmds_getExportSimBaseDir(long self, String name) {
    return DbObject.at(self, "ProjectCmds").getString(DbObject.key("exportSimBaseDir", name));
  }

  public static String ProjectCmds_getExportSynthBaseDir(long self, String name) {
    return DbObject.at(self, "ProjectCmds").getString(DbObject.key("exportSynthBaseDir", name));
  }

  public static boolean ProjectCmds_getGenerateUpgradeLog(long self) {
    return DbObject.at(self, "ProjectCmds").getBoolean("generateUpgradeLog");
  }

  public static String ProjectCmds_getIPProjectPath(String cellName) {
    return MODULE.member("ProjectCmds").getString(DbObject.key("IPProjectPath", cellName));
  }

  public static String ProjectCmds_getIPStaticFilesDirCmdForExportSim(long self, String name) {
    return DbObject.at(self, "ProjectCmds").getString(DbObject.key("IPStaticFilesDirCmdForExportSim", name));
  }

  public static String ProjectCmds_getIPUserFilesDirCmdForExportSim(long self, String name) {
    return DbObject.at(self, "ProjectCmds").getString(DbObject.key("IPUserFilesDirCmdForExportSim", name));
  }

  public static boolean ProjectCmds_getIpStaticUsePreCompiledLibs(long self) {
    return DbObject.at(self, "ProjectCmds").getBoolean("ipStaticUsePreCompiledLibs");
  }

  public static String ProjectCmds_getProjSimExportDir(long self, String name) {
    return DbObject.at(self, "ProjectCmds").getString(DbObject.key("projSimExportDir", name));
  }

  public static int ProjectCmds_importSynplify(String prjPath, boolean flattenHierarchy) {
    MODULE.member("ProjectCmds").list("requests").add(DbObject.key("importSynplify", prjPath, flattenHierarchy));
    return MODULE.member("ProjectCmds").getInt(DbObject.key("importSynplify", prjPath, flattenHierarchy));
  }

  public static int ProjectCmds_importXise(String xisePath, boolean flattenHierarchy) {
    MODULE.member("ProjectCmds").list("requests").add(DbObject.key("importXise", xisePath, flattenHierarchy));
    return MODULE.member("ProjectCmds").getInt(DbObject.key("importXise", xisePath, flattenHierarchy));
  }

  public static int ProjectCmds_importXst(String xstPath, boolean flattenHierarchy) {
    MODULE.member("ProjectCmds").list("requests").add(DbObject.key("importXst", xstPath, flattenHierarchy));
    return MODULE.member("ProjectCmds").getInt(DbObject.key("importXst", xstPath, flattenHierarchy));
  }

  public static Boolean ProjectCmds_isRTLOnlyProject(long self) {
    return DbObject.at(self, "ProjectCmds").getBoolean("RTLOnlyProject");
  }

  public static boolean ProjectCmds_isValidArchForHierAcessSimulation(long self) {
    return DbObject.at(self, "ProjectCmds").getBoolean("validArchForHierAcessSimulation");
  }

  public static Boolean ProjectCmds_isXPMProject(long self) {
    return DbObject.at(self, "ProjectCmds").getBoolean("XPMProject");
  }

  public static long ProjectCmds_openProject(String fileName, boolean executeCmd, long pb) {
    MODULE.member("ProjectCmds").list("requests").add(DbObject.key("openProject", fileName, executeCmd, pb));
    return MODULE.member("ProjectCmds").memberHandle(DbObject.key("openProject", fileName, executeCmd, pb));
  }

  public static void ProjectCmds_saveProjectAs(String projName, String projLocation, boolean overwrite, boolean includeSubDesigns) {
    MODULE.member("ProjectCmds").list("requests").add(DbObject.key("saveProjectAs", projName, projLocation, overwrite, includeSubDesigns));
  }

  public static void ProjectCmds_setActiveSimSet(String name) {
    MODULE.member("ProjectCmds").set("activeSimSet", name);
  }

  public static void ProjectCmds_setBoard(long self) {
    DbObject.at(self, "ProjectCmds").set("setBoard", true);
  }

  public static void ProjectCmds_setCompiledLibDirPath__SWIG_1(String simulator, String compiledLibDirPath) {
    MODULE.member("ProjectCmds").set(DbObject.key("compiledLibDirPath__SWIG_1", simulator), compiledLibDirPath);
  }

  public static void ProjectCmds_setConfigureDesignForHierAccess(boolean enable) {
    MODULE.member("ProjectCmds").set("configureDesignForHierAccess", enable);
  }

  public static void ProjectCmds_setCurrentProject(long self, boolean updatePerspective) {
    DbObject.at(self, "ProjectCmds").set("currentProject", updatePerspective);
  }

  public static void ProjectCmds_setDefaultLibrary(String libname) {
    MODULE.member("ProjectCmds").set("defaultLibrary", libname);
  }

  public static void ProjectCmds_setEnableCoreContainer(boolean enable) {
    MODULE.member("ProjectCmds").set("enableCoreContainer", enable);
  }

  public static void ProjectCmds_setGenerateUpgradeLog(boolean enable) {
    MODULE.member("ProjectCmds").set("generateUpgradeLog", enable);
  }

  public static void ProjectCmds_setIpStaticUsePreCompiledLibs(boolean enable) {
    MODULE.member("ProjectCmds").set("ipStaticUsePreCompiledLibs", enable);
  }

  public static void ProjectCmds_setPart(long self) {
    DbObject.at(self, "ProjectCmds").set("setPart", true);
  }

  public static void ProjectCmds_setProjectSimExportDir(String dir) {
    MODULE.member("ProjectCmds").set("projectSimExportDir", dir);
  }

  public static void ProjectCmds_setSimulatorLanguage(String language) {
    MODULE.member("ProjectCmds").set("simulatorLanguage", language);
  }

  public static void ProjectCmds_setSourceMgmtMode(int iD) {
    MODULE.member("ProjectCmds").set("sourceMgmtMode", iD);
  }

  public static void ProjectCmds_setTargetLang(String mode) {
    MODULE.member("ProjectCmds").set("targetLang", mode);
  }

  public static void ProjectCmds_setTargetSim(String simulator) {
    MODULE.member("ProjectCmds").set("targetSim", simulator);
  }

  public static boolean ProjectCmds_useIPStaticLibraryForExportSim(long self) {
    DbObject object = DbObject.at(self, "ProjectCmds");
    object.list("requests").add(DbObject.key("useIPStaticLibraryForExportSim"));
    return object.getBoolean("useIPStaticLibraryForExportSim");
  }
}
