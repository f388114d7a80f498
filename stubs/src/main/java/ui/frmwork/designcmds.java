package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module designcmds. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class designcmds {

  private static final DbObject MODULE = DbObject.create("designcmds");

  public static void HTCDesignCommands_absorbBlockFileset(long self, int number) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("absorbBlockFileset", number));
  }

  public static void HTCDesignCommands_addSources(long self, long stringList, boolean z, boolean z2, String relativePath, boolean flag) {
    DbObject.at(self, "HTCDesignCommands").list("Sources").add(DbObject.key("item", stringList, z, z2, relativePath, flag));
  }

  public static void HTCDesignCommands_autoOrderSources(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("autoOrderSources", z));
  }

  public static boolean HTCDesignCommands_canExportAsDSA() {
    return MODULE.member("HTCDesignCommands").getBoolean("ExportAsDSA");
  }

  public static boolean HTCDesignCommands_canExportAsHDF() {
    return MODULE.member("HTCDesignCommands").getBoolean("ExportAsHDF");
  }

  public static boolean HTCDesignCommands_canMigrateIoPlanningToRtl(String str, String str2, boolean z, long stringList) {
    return MODULE.member("HTCDesignCommands").getBoolean(DbObject.key("MigrateIoPlanningToRtl", str, str2, z, stringList));
  }

  public static void HTCDesignCommands_closeDesign() {
    MODULE.member("HTCDesignCommands").set("closeDesign", true);
  }

  public static void HTCDesignCommands_convertCoreContainers(long self) {
    DbObject.at(self, "HTCDesignCommands").set("convertCoreContainers", true);
  }

  public static long HTCDesignCommands_createBlockFromNodeInfo(String str, long fileSet, String str2, boolean z) {
    DbObject created = DbObject.create("BlockFromNodeInfo", MODULE.member("HTCDesignCommands"));
    created.set("str", str);
    created.set("fileSet", fileSet);
    created.set("str2", str2);
    created.set("z", z);
    MODULE.member("HTCDesignCommands").addObject("BlockFromNodeInfo", created);
    return created.handle();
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

  public static long HTCDesignCommands_createSources(long self, long stringList, String parent, boolean z) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("Sources", object);
    created.set("stringList", stringList);
    created.set("parent", parent);
    created.set("z", z);
    object.addObject("Sources", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createSourcesWithoutImport(long self, long stringList, String parent) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("SourcesWithoutImport", object);
    created.set("stringList", stringList);
    created.set("parent", parent);
    object.addObject("SourcesWithoutImport", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createSysGen(long self, String str, String str2) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("SysGen", object);
    created.set("str", str);
    created.set("str2", str2);
    object.addObject("SysGen", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createTestbench(long self, long fileSet) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("Testbench", object);
    created.set("fileSet", fileSet);
    object.addObject("Testbench", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createTopHdl(long self) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("TopHdl", object);
    object.addObject("TopHdl", created);
    return created.handle();
  }

  public static long HTCDesignCommands_createTopHdlv2(long self) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    DbObject created = DbObject.create("TopHdlv2", object);
    object.addObject("TopHdlv2", created);
    return created.handle();
  }

  public static void HTCDesignCommands_deleteFileset(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").list("Fileset").remove((Object) z);
  }

  public static void HTCDesignCommands_exportHardwareAndLaunchSDK(String str, long run, boolean z, String str2, boolean z2, boolean z3, String str3) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("exportHardwareAndLaunchSDK", str, run, z, str2, z2, z3, str3));
  }

  public static void HTCDesignCommands_exportSimulation(long self) {
    DbObject.at(self, "HTCDesignCommands").set("exportSimulation", true);
  }

  public static long HTCDesignCommands_findFilesNeedGenerateTargetForExport(long self) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    object.list("requests").add(DbObject.key("findFilesNeedGenerateTargetForExport"));
    return object.memberHandle("findFilesNeedGenerateTargetForExport");
  }

  public static void HTCDesignCommands_generateSubDesignTargets(long self, long stringList, long design3) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("generateSubDesignTargets", stringList, design3));
  }

  public static boolean HTCDesignCommands_getDisplayAllChildGraphs() {
    return MODULE.member("HTCDesignCommands").getBoolean("DisplayAllChildGraphs");
  }

  public static String HTCDesignCommands_getExportedHardwareDesignFile(long self, String str) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("ExportedHardwareDesignFile", str));
  }

  public static String HTCDesignCommands_getExportedHardwareSystemFile(String str, String str2, String name) {
    return MODULE.member("HTCDesignCommands").getString(DbObject.key("ExportedHardwareSystemFile", str, str2, name));
  }

  public static long HTCDesignCommands_getIPsToBeConverted(boolean z, long design) {
    return MODULE.member("HTCDesignCommands").memberHandle(DbObject.key("IPsToBeConverted", z, design));
  }

  public static String HTCDesignCommands_getIncludeDirCmdForExportSim(long self, String name) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("IncludeDirCmdForExportSim", name));
  }

  public static String HTCDesignCommands_getResourceDataForIp(String str, String name) {
    return MODULE.member("HTCDesignCommands").getString(DbObject.key("ResourceDataForIp", str, name));
  }

  public static long HTCDesignCommands_getResourceDataUsed(long self) {
    return DbObject.at(self, "HTCDesignCommands").memberHandle("ResourceDataUsed");
  }

  public static boolean HTCDesignCommands_getSimIpAutoExportScripts(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("SimIpAutoExportScripts");
  }

  public static String HTCDesignCommands_getStaleBitstreamMessage(long self) {
    return DbObject.at(self, "HTCDesignCommands").getString("StaleBitstreamMessage");
  }

  public static String HTCDesignCommands_getStaleBlockDesignsMessage() {
    return MODULE.member("HTCDesignCommands").getString("StaleBlockDesignsMessage");
  }

  public static String HTCDesignCommands_getStaleExportFileMessage(long self, String str) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("StaleExportFileMessage", str));
  }

  public static String HTCDesignCommands_getVHDLGenericCmdForExportSim(long self, String name) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("VHDLGenericCmdForExportSim", name));
  }

  public static String HTCDesignCommands_getVerilogDefineCmdForExportSim(long self, String name) {
    return DbObject.at(self, "HTCDesignCommands").getString(DbObject.key("VerilogDefineCmdForExportSim", name));
  }

  public static boolean HTCDesignCommands_hasSdxInteractiveResults() {
    return MODULE.member("HTCDesignCommands").has("SdxInteractiveResults") ? MODULE.member("HTCDesignCommands").getBoolean("SdxInteractiveResults") || !(MODULE.member("HTCDesignCommands").get("SdxInteractiveResults") instanceof Boolean) : !MODULE.member("HTCDesignCommands").list("SdxInteractiveResults").isEmpty();
  }

  public static String HTCDesignCommands_hwHandoffFileExists() {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("hwHandoffFileExists"));
    return MODULE.member("HTCDesignCommands").getString("hwHandoffFileExists");
  }

  public static void HTCDesignCommands_importSources(long self, long stringList, boolean z2, boolean z, String str2) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("importSources", stringList, z2, z, str2));
  }

  public static void HTCDesignCommands_includeEmulationContent(boolean z) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("includeEmulationContent", z));
  }

  public static boolean HTCDesignCommands_isBitstreamStale(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("BitstreamStale");
  }

  public static boolean HTCDesignCommands_isBlockRunRunning(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("BlockRunRunning");
  }

  public static boolean HTCDesignCommands_isExportedSystemStale(long self, String str) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean(DbObject.key("ExportedSystemStale", str));
  }

  public static boolean HTCDesignCommands_isIncludeDesignSourcesForSim(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("IncludeDesignSourcesForSim");
  }

  public static boolean HTCDesignCommands_isIncrementalSimulation(long self) {
    return DbObject.at(self, "HTCDesignCommands").getBoolean("IncrementalSimulation");
  }

  public static boolean HTCDesignCommands_launchVitis() {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("launchVitis"));
    return MODULE.member("HTCDesignCommands").getBoolean("launchVitis");
  }

  public static void HTCDesignCommands_migrateIoPlanningToRtl(String str, String str2, boolean z) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("migrateIoPlanningToRtl", str, str2, z));
  }

  public static long HTCDesignCommands_openExampleProject(long self, String str, boolean z, long stringList) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    object.list("requests").add(DbObject.key("openExampleProject", str, z, stringList));
    return object.memberHandle(DbObject.key("openExampleProject", str, z, stringList));
  }

  public static long HTCDesignCommands_openRtlDesign(long self, long constraintSet2, Object part, String name, String str) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    object.list("requests").add(DbObject.key("openRtlDesign", constraintSet2, part, name, str));
    return object.memberHandle(DbObject.key("openRtlDesign", constraintSet2, part, name, str));
  }

  public static void HTCDesignCommands_packageRTLKernelNetlist(boolean z, long handle, Object object) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("packageRTLKernelNetlist", z, handle, object));
  }

  public static void HTCDesignCommands_packageRTLKernelPreSynthizedKernel(long self, Object object) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("packageRTLKernelPreSynthizedKernel", object));
  }

  public static void HTCDesignCommands_packageRTLKernelSourceOnly(long self, Object object) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("packageRTLKernelSourceOnly", object));
  }

  public static void HTCDesignCommands_refreshDesign() {
    MODULE.member("HTCDesignCommands").set("refreshDesign", true);
  }

  public static void HTCDesignCommands_reimportAllFiles(boolean z) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("reimportAllFiles", z));
  }

  public static void HTCDesignCommands_reimportFiles(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("reimportFiles", z));
  }

  public static void HTCDesignCommands_removeSources(long self, long stringList, boolean z) {
    DbObject.at(self, "HTCDesignCommands").list("Sources").remove((Object) stringList);
  }

  public static void HTCDesignCommands_reorderSources(long self, long design2, boolean z, boolean flag, long fileEntry) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("reorderSources", design2, z, flag, fileEntry));
  }

  public static void HTCDesignCommands_resetSubDesignTargets(long self) {
    DbObject.at(self, "HTCDesignCommands").set("resetSubDesignTargets", true);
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

  public static void HTCDesignCommands_setConfigModes(long self) {
    DbObject.at(self, "HTCDesignCommands").set("setConfigModes", true);
  }

  public static void HTCDesignCommands_setConstrsType(long self, int i) {
    DbObject.at(self, "HTCDesignCommands").set("ConstrsType", i);
  }

  public static void HTCDesignCommands_setDefines(long self, long handle) {
    DbObject.at(self, "HTCDesignCommands").set("Defines", handle);
  }

  public static void HTCDesignCommands_setDisplayAllChildGraphs(boolean z) {
    MODULE.member("HTCDesignCommands").set("DisplayAllChildGraphs", z);
  }

  public static void HTCDesignCommands_setEdifTopFile(long self, String filePath) {
    DbObject.at(self, "HTCDesignCommands").set("EdifTopFile", filePath);
  }

  public static void HTCDesignCommands_setEnabled(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").set("Enabled", z);
  }

  public static void HTCDesignCommands_setFileSetRuntime(long self, int i, String str) {
    DbObject.at(self, "HTCDesignCommands").set(DbObject.key("FileSetRuntime", i), str);
  }

  public static void HTCDesignCommands_setFileSetSourceSet(long self, Object object) {
    DbObject.at(self, "HTCDesignCommands").set("FileSetSourceSet", object);
  }

  public static void HTCDesignCommands_setFileSetUUT(long self, String str) {
    DbObject.at(self, "HTCDesignCommands").set("FileSetUUT", str);
  }

  public static void HTCDesignCommands_setGenerateReferenceFiles(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").set("GenerateReferenceFiles", z);
  }

  public static void HTCDesignCommands_setGenerateSynthCheckpoint(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").set("GenerateSynthCheckpoint", z);
  }

  public static void HTCDesignCommands_setGenerics(long self, long handle) {
    DbObject.at(self, "HTCDesignCommands").set("Generics", handle);
  }

  public static void HTCDesignCommands_setGlobalInclude(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").set("GlobalInclude", z);
  }

  public static void HTCDesignCommands_setIncrementalSimulation(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").set("IncrementalSimulation", z);
  }

  public static void HTCDesignCommands_setIsManaged(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").set("IsManaged", z);
  }

  public static void HTCDesignCommands_setLibrary(long self, String str) {
    DbObject.at(self, "HTCDesignCommands").set("Library", str);
  }

  public static void HTCDesignCommands_setLinkDCPsForElaboration(boolean z, long currentDesign) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("LinkDCPsForElaboration", z), currentDesign);
  }

  public static void HTCDesignCommands_setLoadTimingConstraintsForElaboration(boolean z, long currentDesign) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("LoadTimingConstraintsForElaboration", z), currentDesign);
  }

  public static void HTCDesignCommands_setLoopCount(int loopCount) {
    MODULE.member("HTCDesignCommands").set("LoopCount", loopCount);
  }

  public static void HTCDesignCommands_setPart(long self, long part) {
    DbObject.at(self, "HTCDesignCommands").set("Part", part);
  }

  public static void HTCDesignCommands_setPartsCompatible(long self) {
    DbObject.at(self, "HTCDesignCommands").set("setPartsCompatible", true);
  }

  public static void HTCDesignCommands_setSimIpAutoExportScripts(boolean z) {
    MODULE.member("HTCDesignCommands").set("SimIpAutoExportScripts", z);
  }

  public static void HTCDesignCommands_setSimMode(long self, String name) {
    DbObject.at(self, "HTCDesignCommands").set("SimMode", name);
  }

  public static void HTCDesignCommands_setSynthCheckpointMode(long self, int i) {
    DbObject.at(self, "HTCDesignCommands").set("SynthCheckpointMode", i);
  }

  public static void HTCDesignCommands_setTargetPart(long self, long part) {
    DbObject.at(self, "HTCDesignCommands").set("TargetPart", part);
  }

  public static void HTCDesignCommands_setTop(long self) {
    DbObject.at(self, "HTCDesignCommands").set("setTop", true);
  }

  public static void HTCDesignCommands_setTopFile(String name, long constraintSet) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("TopFile", name), constraintSet);
  }

  public static void HTCDesignCommands_setTopLibName(String topLibName, long handle) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("TopLibName", topLibName), handle);
  }

  public static void HTCDesignCommands_setTopModule(String str, long constraintSet) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("TopModule", str), constraintSet);
  }

  public static void HTCDesignCommands_setType(long self, String str) {
    DbObject.at(self, "HTCDesignCommands").set("Type", str);
  }

  public static void HTCDesignCommands_setUpperCase(boolean upperCase, long handle) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("UpperCase", upperCase), handle);
  }

  public static void HTCDesignCommands_setUseBlackBoxStub(boolean z, long fileSet) {
    MODULE.member("HTCDesignCommands").set(DbObject.key("UseBlackBoxStub", z), fileSet);
  }

  public static void HTCDesignCommands_setUsedInImplementation(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").set("UsedInImplementation", z);
  }

  public static void HTCDesignCommands_setUsedInSimulation(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").set("UsedInSimulation", z);
  }

  public static void HTCDesignCommands_setUsedInSynthesis(long self, boolean z) {
    DbObject.at(self, "HTCDesignCommands").set("UsedInSynthesis", z);
  }

  public static void HTCDesignCommands_setVerilogDirs(long self, long handle) {
    DbObject.at(self, "HTCDesignCommands").set("VerilogDirs", handle);
  }

  public static void HTCDesignCommands_setXSimView(long self, String name) {
    DbObject.at(self, "HTCDesignCommands").set("XSimView", name);
  }

  public static String HTCDesignCommands_sysdefFileExists(long self) {
    DbObject object = DbObject.at(self, "HTCDesignCommands");
    object.list("requests").add(DbObject.key("sysdefFileExists"));
    return object.getString("sysdefFileExists");
  }

  public static void HTCDesignCommands_updateCompileOrderEcho(long self) {
    DbObject.at(self, "HTCDesignCommands").set("updateCompileOrderEcho", true);
  }

  public static void HTCDesignCommands_updateFile(long self, String name) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("updateFile", name));
  }

  public static void HTCDesignCommands_updateSwParamChanges(long self, boolean z, boolean z2) {
    DbObject.at(self, "HTCDesignCommands").list("requests").add(DbObject.key("updateSwParamChanges", z, z2));
  }

  public static void HTCDesignCommands_viewInstTemplate(long self) {
    DbObject.at(self, "HTCDesignCommands").set("viewInstTemplate", true);
  }

  public static void HTCDesignCommands_writeSdxInteractiveCheckpoint(String name) {
    MODULE.member("HTCDesignCommands").list("requests").add(DbObject.key("writeSdxInteractiveCheckpoint", name));
  }
}
