package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module designcmds. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class designcmds {

  private static final DbObject MODULE = DbObject.create("designcmds");

  public static boolean HTCDesignCommands_canExportAsDSA() {
    return MODULE.member("HTCDesignCommands").getBoolean("ExportAsDSA");
  }

  public static boolean HTCDesignCommands_canExportAsHDF() {
    return MODULE.member("HTCDesignCommands").getBoolean("ExportAsHDF");
  }

  public static void HTCDesignCommands_closeDesign() {
    MODULE.member("HTCDesignCommands").set("closeDesign", true);
  }

  public static long HTCDesignCommands_createConstrFileSet(String str) {
    DbObject created = DbObject.create("ConstrFileSet", MODULE.member("HTCDesignCommands"));
    created.set("str", str);
    MODULE.member("HTCDesignCommands").addObject("ConstrFileSet", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createSimFileSet(String str) {
    DbObject created = DbObject.create("SimFileSet", MODULE.member("HTCDesignCommands"));
    created.set("str", str);
    MODULE.member("HTCDesignCommands").addObject("SimFileSet", created);
    return created.handle();
  }

  public static boolean HTCDesignCommands_getDisplayAllChildGraphs() {
    return MODULE.member("HTCDesignCommands").getBoolean("DisplayAllChildGraphs");
  }

  public static String HTCDesignCommands_getExportedHardwareSystemFile(String str, String str2, String name) {
    return MODULE.member("HTCDesignCommands").getString(DbObject.key("ExportedHardwareSystemFile", str, str2, name));
  }

  public static long HTCDesignCommands_getIncludeDirCmdForExportSim(long self, String name) {
    return DbObject.at(self, "HTCDesignCommands").memberHandle(DbObject.key("IncludeDirCmdForExportSim", name));
  }

  public static long HTCDesignCommands_getSimIpAutoExportScripts(long self) {
    return DbObject.at(self, "HTCDesignCommands").memberHandle("SimIpAutoExportScripts");
  }

  public static String HTCDesignCommands_getStaleBlockDesignsMessage() {
    return MODULE.member("HTCDesignCommands").getString("StaleBlockDesignsMessage");
  }

  public static long HTCDesignCommands_getVHDLGenericCmdForExportSim(long self, String name) {
    return DbObject.at(self, "HTCDesignCommands").memberHandle(DbObject.key("VHDLGenericCmdForExportSim", name));
  }

  public static long HTCDesignCommands_getVerilogDefineCmdForExportSim(long self, String name) {
    return DbObject.at(self, "HTCDesignCommands").memberHandle(DbObject.key("VerilogDefineCmdForExportSim", name));
  }

  public static boolean HTCDesignCommands_hasSdxInteractiveResults() {
    return MODULE.member("HTCDesignCommands").has("SdxInteractiveResults") ? MODULE.member("HTCDesignCommands").getBoolean("SdxInteractiveResults") || !(MODULE.member("HTCDesignCommands").get("SdxInteractiveResults") instanceof Boolean) : !MODULE.member("HTCDesignCommands").list("SdxInteractiveResults").isEmpty();
  }

  public static String HTCDesignCommands_hwHandoffFileExists() {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("hwHandoffFileExists"));
    return MODULE.member("HTCDesignCommands").getString("hwHandoffFileExists");
  }

  public static void HTCDesignCommands_includeEmulationContent(boolean z) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("includeEmulationContent", z));
  }

  public static boolean HTCDesignCommands_launchVitis() {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("launchVitis"));
    return MODULE.member("HTCDesignCommands").getBoolean("launchVitis");
  }

  public static void HTCDesignCommands_migrateIoPlanningToRtl(String str, String str2, boolean z) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("migrateIoPlanningToRtl", str, str2, z));
  }

  public static void HTCDesignCommands_refreshDesign() {
    MODULE.member("HTCDesignCommands").set("refreshDesign", true);
  }

  public static void HTCDesignCommands_reimportAllFiles(boolean z) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("reimportAllFiles", z));
  }

  public static String HTCDesignCommands_runExportHardwareDRC() {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("runExportHardwareDRC"));
    return MODULE.member("HTCDesignCommands").getString("runExportHardwareDRC");
  }

  public static void HTCDesignCommands_saveDesign(boolean dirty) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("saveDesign", dirty));
  }

  public static void HTCDesignCommands_saveDesignAs(String str, String str2, String str3) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("saveDesignAs", str, str2, str3));
  }

  public static void HTCDesignCommands_setDisplayAllChildGraphs(boolean z) {
    MODULE.member("HTCDesignCommands").set("DisplayAllChildGraphs", z);
  }

  public static void HTCDesignCommands_setSimIpAutoExportScripts(boolean z) {
    MODULE.member("HTCDesignCommands").set("SimIpAutoExportScripts", z);
  }

  public static void HTCDesignCommands_setTopLibName(String topLibName, long handle) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("TopLibName", topLibName), handle);
  }

  public static void HTCDesignCommands_updateSwParamChanges(long self, boolean z, boolean z2) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("updateSwParamChanges", z, z2));
  }

  public static void HTCDesignCommands_writeSdxInteractiveCheckpoint(String name) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("writeSdxInteractiveCheckpoint", name));
  }
}
