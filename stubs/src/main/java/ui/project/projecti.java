/*
 * Answers native-style calls about projects, designs and their helper objects from Java-side
 * DbObject records reached through long handles; most methods resolve a handle with DbObject.at
 * under a type name and then read or write one named entry or member. Many queries with arguments
 * look up an entry under a key that DbObject.key builds from a name and those arguments, and
 * several methods first append a key for the query to the object's "requests" list, so the
 * questions asked can be read back later. Settings that take no object argument are kept on the
 * ProjUtils member of the shared MODULE record. The delete_ methods release handles through
 * DbObject.free, and creating, closing and version-checking projects goes through Projects.
 */
package ui.project;

import java.io.File;
import java.util.Properties;

import ui.data.containers.DbObject;
import ui.data.containers.Projects;
import ui.data.design.BlockDesign;

/**
 * Stand-in for the native design database: the native module projecti. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class projecti {

  private static final DbObject MODULE = DbObject.create("projecti");

  /** Whether an iterator of projects or designs has more. */
  public static boolean DesignIter_hasNext(long iterator) {
    return DbObject.at(iterator, "Iterator").hasNext();
  }

  public static long DesignIter_next(long iterator) {
    return DbObject.asLong(DbObject.at(iterator, "Iterator").next());
  }

  public static boolean Design_canRefresh(long self) {
    return DbObject.at(self, "Design").getBoolean("refresh");
  }

  /**
   * Whether the design can be saved; a dummy design (one not loaded into the database, whose handle
   * is that of its source list) has nothing to save.
   */
  public static boolean Design_canSave(long self) {
    return DbObject.isObject(self) && DbObject.at(self, "Design").getBoolean("save");
  }

  public static void Design_clearConstrsSaveMon(long self) {
    DbObject.at(self, "Design").list("constrsSaveMon").clear();
  }

  public static long Design_createDrcMsgHandleIter(long self) {
    return DbObject.at(self, "Design").createIterator("drcMsgHandle");
  }

  public static long Design_getFloorplan(long self) {
    return DbObject.at(self, "Design").memberHandle("floorplan");
  }

  public static long Design_getMessageHandle(long self) {
    return DbObject.at(self, "Design").memberHandle("messageHandle");
  }

  public static String Design_getName(long self) {
    return DbObject.at(self, "Design").getString("name");
  }

  public static long Design_getNetlist(long self) {
    return DbObject.at(self, "Design").memberHandle("netlist");
  }

  public static long Design_getSpec(long self) {
    return DbObject.at(self, "Design").memberHandle("spec");
  }

  public static long Design_getStaleReasons(long self, long info) {
    return DbObject.at(self, "Design").memberHandle(DbObject.key("staleReasons", info));
  }

  public static boolean Design_hasSrcLineAnnotations(long self) {
    DbObject object = DbObject.at(self, "Design");
    return object.has("srcLineAnnotations") ? object.getBoolean("srcLineAnnotations") || !(object.get("srcLineAnnotations") instanceof Boolean) : !object.list("srcLineAnnotations").isEmpty();
  }

  public static boolean Design_isStale(long self, long handle2) {
    return DbObject.at(self, "Design").getBoolean(DbObject.key("stale", handle2));
  }

  public static boolean Design_isMinMaxAnalysis(long self) {
    return DbObject.at(self, "Design").getBoolean("minMaxAnalysis");
  }

  public static boolean Design_isTimingDisabled(long self) {
    return DbObject.at(self, "Design").getBoolean("timingDisabled");
  }

  public static boolean Design_isTargetLast(long self) {
    return DbObject.at(self, "Design").getBoolean("targetLast");
  }

  public static boolean Design_needsSave(long self, long changedFiles) {
    DbObject object = DbObject.at(self, "Design");
    object.list("requests").add(DbObject.key("needsSave", changedFiles));
    return object.getBoolean(DbObject.key("needsSave", changedFiles));
  }

  public static boolean Design_needsSaveForConstrsAdd(long self, long handle2) {
    DbObject object = DbObject.at(self, "Design");
    object.list("requests").add(DbObject.key("needsSaveForConstrsAdd", handle2));
    return object.getBoolean(DbObject.key("needsSaveForConstrsAdd", handle2));
  }

  public static boolean Design_needsSaveForConstrsMod(long self, long handle2) {
    DbObject object = DbObject.at(self, "Design");
    object.list("requests").add(DbObject.key("needsSaveForConstrsMod", handle2));
    return object.getBoolean(DbObject.key("needsSaveForConstrsMod", handle2));
  }

  public static boolean Design_netlistChanged(long self) {
    DbObject object = DbObject.at(self, "Design");
    object.list("requests").add(DbObject.key("netlistChanged"));
    return object.getBoolean("netlistChanged");
  }

  public static void Design_setTimingConstrsAddEnabled(long self, boolean enabled) {
    DbObject.at(self, "Design").set("timingConstrsAddEnabled", enabled);
  }

  public static boolean Design_warnForImplRunGoingStale(long self) {
    DbObject object = DbObject.at(self, "Design");
    object.list("requests").add(DbObject.key("warnForImplRunGoingStale"));
    return object.getBoolean("warnForImplRunGoingStale");
  }

  public static boolean Design_warnForSynthRunGoingStale(long self) {
    DbObject object = DbObject.at(self, "Design");
    object.list("requests").add(DbObject.key("warnForSynthRunGoingStale"));
    return object.getBoolean("warnForSynthRunGoingStale");
  }

  public static String HAPRDesignSpec_getConfiguration(long self) {
    return DbObject.at(self, "HAPRDesignSpec").getString("configuration");
  }

  public static long HAPRDesignSpec_getConstrsSet(long self) {
    return DbObject.at(self, "HAPRDesignSpec").memberHandle("constrsSet");
  }

  public static String HAPRDesignSpec_getDcpFile(long self) {
    return DbObject.at(self, "HAPRDesignSpec").getString("dcpFile");
  }

  public static int HAPRDesignSpec_getDisplayType(long self) {
    return DbObject.at(self, "HAPRDesignSpec").getInt("displayType");
  }

  public static long HAPRDesignSpec_getImplRun(long self) {
    return DbObject.at(self, "HAPRDesignSpec").memberHandle("implRun");
  }

  public static long HAPRDesignSpec_getPart(long self) {
    return DbObject.at(self, "HAPRDesignSpec").memberHandle("part");
  }

  public static long HAPRDesignSpec_getSrcSet(long self) {
    return DbObject.at(self, "HAPRDesignSpec").memberHandle("srcSet");
  }

  public static long HAPRDesignSpec_getSynthNetlistSpec(long self) {
    return DbObject.at(self, "HAPRDesignSpec").memberHandle("synthNetlistSpec");
  }

  public static int HAPRDesignSpec_getType(long self) {
    return DbObject.at(self, "HAPRDesignSpec").getInt("type");
  }

  /**
   * The status text of the project (the one set under "blingString"); "Ready", the status that the
   * program starts from, while none was set (no run of the project has started).
   */
  public static String ProjStateHelper_getBlingString(long self) {
    DbObject helper = DbObject.at(self, "ProjStateHelper");
    return helper.has("blingString") ? helper.getString("blingString") : "Ready";
  }

  public static boolean ProjStateHelper_isDone(long self) {
    return DbObject.at(self, "ProjStateHelper").getBoolean("done");
  }

  public static boolean ProjStateHelper_isFailed(long self) {
    return DbObject.at(self, "ProjStateHelper").getBoolean("failed");
  }

  public static boolean ProjStateHelper_isRunning(long self) {
    return DbObject.at(self, "ProjStateHelper").getBoolean("running");
  }

  public static boolean ProjStateHelper_isStale(long self) {
    return DbObject.at(self, "ProjStateHelper").getBoolean("stale");
  }

  public static long ProjUtils_createBoardPartIter(long self) {
    return DbObject.at(self, "ProjUtils").createIterator("boardPart");
  }

  public static long ProjUtils_createLatestVerBoardPartIter(long self) {
    return DbObject.at(self, "ProjUtils").createIterator("latestVerBoardPart");
  }

  public static boolean ProjUtils_enableSourcesAndPreSynthKernelPackaging(long self) {
    DbObject object = DbObject.at(self, "ProjUtils");
    object.list("requests").add(DbObject.key("enableSourcesAndPreSynthKernelPackaging"));
    return object.getBoolean("enableSourcesAndPreSynthKernelPackaging");
  }

  public static long ProjUtils_getAllCompatibleConnectorsList(long self, long conn, long jclist) {
    return DbObject.at(self, "ProjUtils").memberHandle(DbObject.key("allCompatibleConnectorsList", conn, jclist));
  }

  public static long ProjUtils_getBaseBoard(long self) {
    return DbObject.at(self, "ProjUtils").memberHandle("baseBoard");
  }

  /** The connections of the project's board: the board's own (a block design's project holder is no database object). */
  public static long ProjUtils_getBoardConnections(long self, long board, long jclist) {
    return DbObject.at(board, "Board").memberHandle(DbObject.key("boardConnections", jclist));
  }

  public static long ProjUtils_getDefaultArch(long self) {
    return DbObject.at(self, "ProjUtils").memberHandle("defaultArch");
  }

  public static long ProjUtils_getDefaultPartForArch(long self) {
    return DbObject.at(self, "ProjUtils").memberHandle("defaultPartForArch");
  }

  public static long ProjUtils_getDefaultSimulatorLanguage() {
    return MODULE.member("ProjUtils").memberHandle("defaultSimulatorLanguage");
  }

  public static int ProjUtils_getDefaultSourceMgmtMode() {
    return MODULE.member("ProjUtils").getInt("defaultSourceMgmtMode");
  }

  public static long ProjUtils_getDefaultTargetLang() {
    return MODULE.member("ProjUtils").memberHandle("defaultTargetLang");
  }

  public static String ProjUtils_getDefaultTargetSim() {
    return MODULE.member("ProjUtils").getString("defaultTargetSim");
  }

  /**
   * The current project; when none is open, a new diskless project on the installation's default
   * part (see Projects.createDiskless), which the program hears of as a new project (project_new,
   * its flag set).
   */
  public static long ProjUtils_getDisklessProjIfNoCurrProj() {
    DbObject current = Projects.current();
    if (current != null) {
      return current.handle();
    }
    DbObject project = Projects.createDiskless(ProjUtils_getGlobalDefaultPart());
    ui.data.containers.JavaSide.fire(1087, project.handle(), true, 1L);
    return project.handle();
  }

  /**
   * The installation's default part: the one set under "globalDefaultPart", else the first part
   * of the catalog that is not hidden; 0 when the catalog has none.
   */
  public static long ProjUtils_getGlobalDefaultPart() {
    DbObject utils = MODULE.member("ProjUtils");
    if (utils.has("globalDefaultPart")) {
      return utils.getLong("globalDefaultPart");
    }
    for (DbObject catalogPart : ui.data.device.parts.part.parts()) {
      if (!catalogPart.getBoolean("hidden")) {
        return catalogPart.handle();
      }
    }
    return 0;
  }

  public static long ProjUtils_getPartFromDcp(String file) {
    return MODULE.member("ProjUtils").memberHandle(DbObject.key("partFromDcp", file));
  }

  public static boolean ProjUtils_hasModuleReferences(long self) {
    DbObject object = DbObject.at(self, "ProjUtils");
    return object.has("moduleReferences") ? object.getBoolean("moduleReferences") || !(object.get("moduleReferences") instanceof Boolean) : !object.list("moduleReferences").isEmpty();
  }

  public static boolean ProjUtils_isIPOnlyProject(long self) {
    return DbObject.at(self, "ProjUtils").getBoolean("IPOnlyProject");
  }

  public static boolean ProjUtils_isPRFlowProject(long self) {
    return DbObject.at(self, "ProjUtils").getBoolean("PRFlowProject");
  }

  public static boolean ProjUtils_isPRFlowSupported(long self, String string) {
    return DbObject.at(self, "ProjUtils").getBoolean(DbObject.key("PRFlowSupported", string));
  }

  public static boolean ProjUtils_isRTLKernelOnlyProject(long self) {
    return DbObject.at(self, "ProjUtils").getBoolean("RTLKernelOnlyProject");
  }

  public static String ProjUtils_searchForPart(String projectPath) {
    MODULE.member("ProjUtils").list("requests").add(DbObject.key("searchForPart", projectPath));
    return MODULE.member("ProjUtils").getString(DbObject.key("searchForPart", projectPath));
  }

  public static void ProjUtils_setBoardConnections(long self, long boardAsset, long connForAsset) {
    DbObject.at(self, "ProjUtils").set(DbObject.key("boardConnections", boardAsset), connForAsset);
  }

  /** The handle of the next project, or 0 at the end. */
  public static long ProjectIter_next(long iterator) {
    return DbObject.asLong(DbObject.at(iterator, "Iterator").next());
  }

  /** The version state of a project file (the codes of Projects.checkVersion); one there that cannot be read fails, saying why. */
  public static int ProjectMgr_checkVersionOnDisk(long manager, String path) {
    if (new File(path).exists() && Projects.unreadable(path) != null) {
      throw new ui.frmwork.CommandFailedException("Can't read project file '" + path + "': " + Projects.unreadable(path));
    }
    return Projects.checkVersion(path);
  }

  public static long ProjectMgr_createProjectIter(long manager) {
    return DbObject.at(manager, "ProjectMgr").createIterator("projects");
  }

  public static int ProjectMgr_projectCount(long manager) {
    return DbObject.at(manager, "ProjectMgr").list("projects").size();
  }

  public static long ProjectMgr_getCurrProject(long manager) {
    return DbObject.at(manager, "ProjectMgr").getLong("currProject");
  }

  /** The global project manager of the stand-in (see Projects). */
  public static long ProjectMgr_getGlobal() {
    return Projects.manager().handle();
  }

  /** The part of the device catalog of the name; 0 when the catalog has none. */
  public static long ProjectMgr_getPart(long self, String part) {
    for (DbObject catalogPart : ui.data.device.parts.part.parts()) {
      if (catalogPart.getString("name").equals(part)) {
        return catalogPart.handle();
      }
    }
    return 0;
  }

  public static void ProjectMgr_setCurrProject(long self, long proj) {
    DbObject.at(self, "ProjectMgr").set("currProject", proj);
  }

  public static long Project_createDesignIter(long self) {
    return DbObject.at(self, "Project").createIterator("design");
  }

  public static boolean Project_filesAddedToUtilsOnOpenProject(long self) {
    DbObject object = DbObject.at(self, "Project");
    object.list("requests").add(DbObject.key("filesAddedToUtilsOnOpenProject"));
    return object.getBoolean("filesAddedToUtilsOnOpenProject");
  }

  public static String Project_getActiveSimSet(long self) {
    return DbObject.at(self, "Project").getString("activeSimSet");
  }

  /** The name that the project shows under: the one set as its alias, else its name. */
  public static String Project_getAlias(long self) {
    DbObject project = DbObject.at(self, "Project");
    return project.has("alias") ? project.getString("alias") : project.getString("name");
  }

  public static long Project_getBDMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("BDMgr");
  }

  /** The handle of the project's board (a device object), or 0. */
  public static long Project_getBoard(long project) {
    return DbObject.at(project, "Project").getLong("board");
  }

  public static long Project_getBootPmcSettings(long self) {
    return DbObject.at(self, "Project").memberHandle("bootPmcSettings");
  }

  /** The design of the project that is open and current (Designs' "currentDesign"), else its design not opened yet ("currDesign"). */
  public static long Project_getCurrDesign(long self) {
    DbObject open = ui.data.design.Designs.current(DbObject.at(self, "Project"));
    return (open != null) ? open.handle() : DbObject.at(self, "Project").getHandle("currDesign");
  }

  public static String Project_getDSABoardId(long self) {
    return DbObject.at(self, "Project").getString("DSABoardId");
  }

  public static String Project_getDSADescription(long self) {
    return DbObject.at(self, "Project").getString("DSADescription");
  }

  public static String Project_getDSAFlashInterfaceType(long self) {
    return DbObject.at(self, "Project").getString("DSAFlashInterfaceType");
  }

  public static String Project_getDSAFlashOffsetAddress(long self) {
    return DbObject.at(self, "Project").getString("DSAFlashOffsetAddress");
  }

  public static String Project_getDSAFlashSize(long self) {
    return DbObject.at(self, "Project").getString("DSAFlashSize");
  }

  public static long Project_getDSAImplConstrFiles(long self, long strlist) {
    return DbObject.at(self, "Project").memberHandle(DbObject.key("DSAImplConstrFiles", strlist));
  }

  public static String Project_getDSAName(long self) {
    return DbObject.at(self, "Project").getString("DSAName");
  }

  public static String Project_getDSAOCLInstPath(long self) {
    return DbObject.at(self, "Project").getString("DSAOCLInstPath");
  }

  public static String Project_getDSAPlatformState(long self) {
    return DbObject.at(self, "Project").getString("DSAPlatformState");
  }

  public static String Project_getDSAPostInitTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostInitTclHook");
  }

  public static String Project_getDSAPostOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostOptTclHook");
  }

  public static String Project_getDSAPostPhysOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostPhysOptTclHook");
  }

  public static String Project_getDSAPostPlaceTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostPlaceTclHook");
  }

  public static String Project_getDSAPostPostPlacePowerOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostPostPlacePowerOptTclHook");
  }

  public static String Project_getDSAPostPostRoutePhysOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostPostRoutePhysOptTclHook");
  }

  public static String Project_getDSAPostPowerOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostPowerOptTclHook");
  }

  public static String Project_getDSAPostRouteTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostRouteTclHook");
  }

  public static String Project_getDSAPostSysLinkOverlayTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostSysLinkOverlayTclHook");
  }

  public static String Project_getDSAPostSysLinkTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPostSysLinkTclHook");
  }

  public static String Project_getDSAPreInitTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPreInitTclHook");
  }

  public static String Project_getDSAPreOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPreOptTclHook");
  }

  public static String Project_getDSAPrePhysOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPrePhysOptTclHook");
  }

  public static String Project_getDSAPrePlaceTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPrePlaceTclHook");
  }

  public static String Project_getDSAPrePostPlacePowerOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPrePostPlacePowerOptTclHook");
  }

  public static String Project_getDSAPrePostRoutePhysOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPrePostRoutePhysOptTclHook");
  }

  public static String Project_getDSAPrePowerOptTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPrePowerOptTclHook");
  }

  public static String Project_getDSAPreRouteTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPreRouteTclHook");
  }

  public static String Project_getDSAPreSysLinkOverlayTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPreSysLinkOverlayTclHook");
  }

  public static String Project_getDSAPreSysLinkTclHook(long self) {
    return DbObject.at(self, "Project").getString("DSAPreSysLinkTclHook");
  }

  public static long Project_getDSARomCDMABaseAddresses(long self, long strlist) {
    return DbObject.at(self, "Project").memberHandle(DbObject.key("DSARomCDMABaseAddresses", strlist));
  }

  public static boolean Project_getDSARomClockThrottling(long self) {
    return DbObject.at(self, "Project").getBoolean("DSARomClockThrottling");
  }

  public static int Project_getDSARomDebugType(long self) {
    return DbObject.at(self, "Project").getInt("DSARomDebugType");
  }

  public static String Project_getDSARomMaxPowerLimit(long self) {
    return DbObject.at(self, "Project").getString("DSARomMaxPowerLimit");
  }

  public static String Project_getDSARomMaxTempLimit(long self) {
    return DbObject.at(self, "Project").getString("DSARomMaxTempLimit");
  }

  public static boolean Project_getDSARomPassthruTrans(long self) {
    return DbObject.at(self, "Project").getBoolean("DSARomPassthruTrans");
  }

  public static int Project_getDSARomPromType(long self) {
    return DbObject.at(self, "Project").getInt("DSARomPromType");
  }

  public static boolean Project_getDSARomUsesAuroraLink(long self) {
    return DbObject.at(self, "Project").getBoolean("DSARomUsesAuroraLink");
  }

  public static boolean Project_getDSARomUsesBoardMgmt(long self) {
    return DbObject.at(self, "Project").getBoolean("DSARomUsesBoardMgmt");
  }

  public static boolean Project_getDSARomUsesPeerToPeer(long self) {
    return DbObject.at(self, "Project").getBoolean("DSARomUsesPeerToPeer");
  }

  public static boolean Project_getDSARomUsesScheduler(long self) {
    return DbObject.at(self, "Project").getBoolean("DSARomUsesScheduler");
  }

  public static long Project_getDSASynthConstrFiles(long self, long strlist) {
    return DbObject.at(self, "Project").memberHandle(DbObject.key("DSASynthConstrFiles", strlist));
  }

  public static String Project_getDSAVendor(long self) {
    return DbObject.at(self, "Project").getString("DSAVendor");
  }

  public static String Project_getDSAVersion(long self) {
    return DbObject.at(self, "Project").getString("DSAVersion");
  }

  public static long Project_getDashboardMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("dashboardMgr");
  }

  public static String Project_getDefaultLaunchDir(long self) {
    return DbObject.at(self, "Project").getString("defaultLaunchDir");
  }

  /** The name of the library that the project's sources go to unless they name one ("defaultLibrary"). */
  public static String Project_getDefaultLibrary(long self) {
    return DbObject.at(self, "Project").getString("defaultLibrary");
  }

  public static String Project_getDefaultPromoteDir(long self) {
    return DbObject.at(self, "Project").getString("defaultPromoteDir");
  }

  public static long Project_getDesignGraphMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("designGraphMgr");
  }

  public static long Project_getDesignLoadFailedMessageHandle(long self) {
    return DbObject.at(self, "Project").memberHandle("designLoadFailedMessageHandle");
  }

  public static boolean Project_getExampleProject(long self) {
    return DbObject.at(self, "Project").getBoolean("exampleProject");
  }

  public static String Project_getFactoryDefaultLaunchDir(long self) {
    return DbObject.at(self, "Project").getString("factoryDefaultLaunchDir");
  }

  public static long Project_getFileMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("fileMgr");
  }

  public static long Project_getHWSessionMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("HWSessionMgr");
  }

  public static long Project_getIPMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("IPMgr");
  }

  public static long Project_getMessageHandle(long self) {
    return DbObject.at(self, "Project").memberHandle("messageHandle");
  }

  /** The netlist that holds the element (a cell, net or pin of a design): the first of its owners that is a design's netlist; 0 for none. */
  public static long Project_getNetlistForElem(long self, long elementHandle) {
    for (DbObject owner = DbObject.isObject(elementHandle) ? DbObject.of(elementHandle) : null; owner != null; owner = owner.owner()) {
      if (owner.has("design") && owner.has("topCell")) {
        return owner.handle();
      }
    }
    return 0;
  }

  /** The handle of the project's part (a device object), or 0. */
  public static long Project_getPart(long project) {
    return DbObject.at(project, "Project").getLong("part");
  }

  public static long Project_getPartitionMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("partitionMgr");
  }

  public static String Project_getPlatformDefaultOutputType(long self) {
    return DbObject.at(self, "Project").getString("platformDefaultOutputType");
  }

  public static String Project_getPlatformDesignIntentDatacenter(long self) {
    return DbObject.at(self, "Project").getString("platformDesignIntentDatacenter");
  }

  public static String Project_getPlatformDesignIntentEmbedded(long self) {
    return DbObject.at(self, "Project").getString("platformDesignIntentEmbedded");
  }

  public static String Project_getPlatformDesignIntentExternalHost(long self) {
    return DbObject.at(self, "Project").getString("platformDesignIntentExternalHost");
  }

  public static String Project_getPlatformDesignIntentServerManaged(long self) {
    return DbObject.at(self, "Project").getString("platformDesignIntentServerManaged");
  }

  public static String Project_getProjectFile(long self) {
    return DbObject.at(self, "Project").getString("projectFile");
  }

  public static String Project_getProjectID(long project) {
    return DbObject.at(project, "Project").getString("projectID");
  }

  public static long Project_getRunMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("runMgr");
  }

  public static long Project_getSimMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("simMgr");
  }

  public static long Project_getSimulationMessageHandle(long self) {
    return DbObject.at(self, "Project").memberHandle("simulationMessageHandle");
  }

  public static long Project_getSimulatorLanguage(long self) {
    return languageHandle(DbObject.at(self, "Project"), "simulatorLanguage");
  }

  /**
   * The language of the project under the key as a language object (its "targetLangAsStr", see
   * dai): the project keeps the name that ProjectCmds_setTargetLang/setSimulatorLanguage set (and
   * its project file), or a language object; a project that names none has the first of the
   * languages it can choose (Verilog, Mixed), as get_property reports.
   */
  private static long languageHandle(DbObject project, String key) {
    Object value = project.get(key);
    if (!(value instanceof String) && project.member(key).getString("targetLangAsStr").isEmpty()) {
      value = "targetLang".equals(key) ? BlockDesign.TARGET_LANGUAGES.get(0) : BlockDesign.SIMULATOR_LANGUAGES.get(0);
    }
    if (value instanceof String) {
      DbObject language = project.member(key + "Language");
      language.set("targetLangAsStr", value);
      return language.handle();
    }
    return project.memberHandle(key);
  }

  /** The project's source management mode; a project that was never set to another updates and orders its sources itself (All). */
  public static int Project_getSourceMgmtMode(long self) {
    DbObject project = DbObject.at(self, "Project");
    return project.has("sourceMgmtMode") ? project.getInt("sourceMgmtMode") : ui.data.design.dai.get_HDDATypes_SMM_ALL();
  }

  public static long Project_getTargetLang(long self) {
    return languageHandle(DbObject.at(self, "Project"), "targetLang");
  }

  public static String Project_getTargetSim(long self) {
    return DbObject.at(self, "Project").getString("targetSim");
  }

  public static String Project_getTargetSimGui(long self) {
    return DbObject.at(self, "Project").getString("targetSimGui");
  }

  public static boolean Project_hasConstraintsToMigrate(long self, long constraints) {
    return DbObject.at(self, "Project").getBoolean(DbObject.key("constraintsToMigrate", constraints));
  }

  public static boolean Project_isARelativeLaunchDir(long self, String dir) {
    return DbObject.at(self, "Project").getBoolean(DbObject.key("ARelativeLaunchDir", dir));
  }

  public static boolean Project_isAnySWReportStale(long self) {
    return DbObject.at(self, "Project").getBoolean("anySWReportStale");
  }

  public static boolean Project_isDSAUsingPR(long self) {
    return DbObject.at(self, "Project").getBoolean("DSAUsingPR");
  }

  public static boolean Project_isDiskless(long self) {
    return DbObject.at(self, "Project").getBoolean("diskless");
  }

  public static boolean Project_isOnlyHwHandoffTargetStale(long self) {
    return DbObject.at(self, "Project").getBoolean("onlyHwHandoffTargetStale");
  }

  public static boolean Project_isReadOnly(long self) {
    return DbObject.at(self, "Project").getBoolean("readOnly");
  }

  public static boolean Project_isWDIStale(long self) {
    return DbObject.at(self, "Project").getBoolean("WDIStale");
  }

  public static void Project_setDefaultLaunchDir(long self, String dir) {
    DbObject.at(self, "Project").set("defaultLaunchDir", dir);
  }

  public static String SynthImport_getSynplifySummaryFile(long self, String file) {
    return DbObject.at(self, "SynthImport").getString(DbObject.key("synplifySummaryFile", file));
  }

  public static String SynthImport_getXSTSummaryFile(long self, String file) {
    return DbObject.at(self, "SynthImport").getString(DbObject.key("XSTSummaryFile", file));
  }

  public static void SynthImport_setupSynthProjectInfo_(long self, String projectName, long project) {
    DbObject.at(self, "SynthImport").list("requests").add(DbObject.key("setupSynthProjectInfo_", projectName, project));
  }

  public static String XiseImport_getSummaryFile(long self, String file) {
    return DbObject.at(self, "XiseImport").getString(DbObject.key("summaryFile", file));
  }

  public static void XiseImport_setupXiseProjectInfo_(long self, String projectName, long project) {
    DbObject.at(self, "XiseImport").list("requests").add(DbObject.key("setupXiseProjectInfo_", projectName, project));
  }

  /**
   * Reads the part and version of a project file into the light project data; false when the file
   * cannot be read.
   */
  public static boolean ProjUtils_extractProjectData(String path, long data) {
    Properties properties = Projects.read(new File(path));
    if (properties == null) {
      return false;
    }
    DbObject lite = DbObject.at(data, "ProjectLiteData");
    lite.set("part", properties.getProperty("part", ""));
    lite.set("version", properties.getProperty("version", "0"));
    return true;
  }

  /** Forgets that the design's netlist changed. */
  public static void Design_clearNetlistChangedMon(long design) {
    DbObject.at(design, "Design").set("netlistChanged", false);
  }

  public static void delete_DesignIter(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_ProjStateHelper(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_ProjectIter(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_SynthImport(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_XiseImport(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static long getTclAnyForDesign(long handle, long tObject) {
    return MODULE.memberHandle(DbObject.key("tclAnyForDesign", handle, tObject));
  }

  public static int get_HAPRTypes_DT_CHECKPOINT_RESULTS() {
    return DbObject.constant("HAPRTypes_DT_CHECKPOINT_RESULTS");
  }

  public static int get_HAPRTypes_DT_ELAB_RESULTS() {
    return DbObject.constant("HAPRTypes_DT_ELAB_RESULTS");
  }

  public static int get_HAPRTypes_DT_IMPL_RESULTS() {
    return DbObject.constant("HAPRTypes_DT_IMPL_RESULTS");
  }

  public static int get_HAPRTypes_DT_IO_PLANNER() {
    return DbObject.constant("HAPRTypes_DT_IO_PLANNER");
  }

  public static int get_HAPRTypes_DT_SYNTH_DESIGN_RESULTS() {
    return DbObject.constant("HAPRTypes_DT_SYNTH_DESIGN_RESULTS");
  }

  public static int get_HAPRTypes_DT_SYNTH_RESULTS() {
    return DbObject.constant("HAPRTypes_DT_SYNTH_RESULTS");
  }

  public static int get_HAPRTypes_DT_UNKNOWN() {
    return DbObject.constant("HAPRTypes_DT_UNKNOWN");
  }

  public static int get_HAPRTypes_GDT_IMPLEMENTATION() {
    return DbObject.constant("HAPRTypes_GDT_IMPLEMENTATION");
  }

  public static int get_HAPRTypes_GDT_IO_PLANNER() {
    return DbObject.constant("HAPRTypes_GDT_IO_PLANNER");
  }

  public static int get_HAPRTypes_GDT_NETLIST() {
    return DbObject.constant("HAPRTypes_GDT_NETLIST");
  }

  public static int get_HAPRTypes_GDT_RTL() {
    return DbObject.constant("HAPRTypes_GDT_RTL");
  }

  public static int get_HAPRTypes_GDT_UNKNOWN() {
    return DbObject.constant("HAPRTypes_GDT_UNKNOWN");
  }

  public static long new_ProjStateHelper(long proj) {
    DbObject created = DbObject.create("ProjStateHelper");
    created.set("proj", proj);
    return created.handle();
  }

  public static long new_SynthImport() {
    DbObject created = DbObject.create("SynthImport");
    return created.handle();
  }

  public static long new_XiseImport() {
    DbObject created = DbObject.create("XiseImport");
    return created.handle();
  }

  /** The project leaves the manager's open projects (see Projects.close). */
  public static void ProjectMgr_removeProject(long manager, long project) {
    if (DbObject.isObject(project)) {
      Projects.close(DbObject.of(project));
    }
  }

  /** Whether a background command opened the project (it has no window of its own). */
  public static boolean Project_isBackground(long project) {
    return DbObject.at(project, "Project").getBoolean("background");
  }

  //======================================================================
  // Members that the program reads from the project and its designs
  //======================================================================
  /** The pin-planning (grip) manager of the design. */
  public static long Design_getGripMgr(long self) {
    return DbObject.at(self, "Design").memberHandle("gripMgr");
  }

  /** The record of the design's source changes (added, modified, moved, removed). */
  public static long Design_getSourceStatus(long self) {
    return DbObject.at(self, "Design").memberHandle("sourceStatus");
  }

  public static boolean SourceStatus_isAdded(long self) {
    return DbObject.at(self, "SourceStatus").getBoolean("added");
  }

  public static boolean SourceStatus_isModified(long self) {
    return DbObject.at(self, "SourceStatus").getBoolean("modified");
  }

  public static boolean SourceStatus_isMoved(long self) {
    return DbObject.at(self, "SourceStatus").getBoolean("moved");
  }

  public static boolean SourceStatus_isRemoved(long self) {
    return DbObject.at(self, "SourceStatus").getBoolean("removed");
  }

  /** Forgets the recorded source changes. */
  public static void SourceStatus_reset(long self) {
    DbObject status = DbObject.at(self, "SourceStatus");
    status.set("added", false);
    status.set("modified", false);
    status.set("moved", false);
    status.set("removed", false);
  }

  /** The host the project was opened on: the one it records, else this machine. */
  public static String Project_getHostName(long self) {
    DbObject project = DbObject.at(self, "Project");
    if (project.has("hostName")) {
      return project.getString("hostName");
    }
    try {
      String host = java.net.InetAddress.getLocalHost().getHostName();
      project.set("hostName", host);
      return host;
    } catch (java.io.IOException e) {
      return "";
    }
  }

  public static long Project_getHwPlatform(long self) {
    return DbObject.at(self, "Project").memberHandle("hwPlatform");
  }

  public static long Project_getIpRepositoryStore(long self) {
    return DbObject.at(self, "Project").memberHandle("ipRepositoryStore");
  }

  public static long Project_getSelectionMgr(long self) {
    return DbObject.at(self, "Project").memberHandle("selectionMgr");
  }

  /** Fills the string list with the platform's clocks (the project's list "platformClocks"). */
  public static void Project_getPlatformClocks(long self, long clocks) {
    java.util.List<String> into = ui.data.containers.containersi.vector(clocks);
    if (into != null) {
      into.addAll(DbObject.at(self, "Project").strings("platformClocks"));
    }
  }

  /** A property of the platform (the project's member "platformProperties"); empty when unset. */
  public static String Project_getPlatformProperty(long self, String name) {
    return DbObject.at(self, "Project").member("platformProperties").getString(name);
  }

  public static boolean Project_hasParameterChanges(long self) {
    return DbObject.at(self, "Project").getBoolean("parameterChanges");
  }

  /** Whether the project's constraints define pblocks (its list "pblocks"). */
  public static boolean Project_hasPblocks(long self) {
    return !DbObject.at(self, "Project").list("pblocks").isEmpty();
  }

  public static boolean Project_isConstraintsLocked(long self) {
    return DbObject.at(self, "Project").getBoolean("constraintsLocked");
  }

  public static boolean Project_isImported(long self) {
    return DbObject.at(self, "Project").getBoolean("imported");
  }

  /**
   * Whether the project file is of the version that this tool writes; a project not yet written
   * is.
   */
  public static boolean Project_isLatestVersion(long self) {
    String file = DbObject.at(self, "Project").getString("projectFile");
    if (file.isEmpty() || !new File(file).isFile()) {
      return true;
    }
    return Projects.checkVersion(file) == Projects.VERSION_PRESENT;
  }

  /** Whether the project was opened from a file of an older version (the file's "version"). */
  public static boolean Project_wasUpgraded(long self) {
    DbObject project = DbObject.at(self, "Project");
    if (!project.has("version")) {
      return false;
    }
    try {
      return Integer.parseInt(project.getString("version").trim()) < Projects.FILE_VERSION;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static boolean Project_needsOutputGeneration(long self, long design) {
    return DbObject.at(self, "Project").getBoolean(DbObject.key("needsOutputGeneration", design));
  }

  public static boolean Project_needsPropertyUpdate(long self) {
    return DbObject.at(self, "Project").getBoolean("needsPropertyUpdate");
  }

  /**
   * Rebuilds the design graph: the scope of each file set of the project is read again from the
   * sources (see designcmds.HTCDesignCommands_updateGraph); its revision counts the rebuilds.
   */
  public static void Project_refreshDesignGraph(long self) {
    DbObject project = DbObject.at(self, "Project");
    project.set("designGraphRevision", project.getInt("designGraphRevision") + 1);
    ui.data.design.FileMgr sources = new ui.data.design.FileMgr(Project_getFileMgr(self));
    for (ui.data.design.ConstraintSet set : sources.getFileSets()) {
      ui.frmwork.designcmds.HTCDesignCommands_updateGraph(sources.getScope(set).getHandle(), 0, true, 0);
    }
  }
}
