package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the app mode objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AppMode extends NativeObject {

  private static final DbObject STATE = DbObject.create("AppMode");

  public AppMode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AppMode");
  }

  public static boolean bcc() {
    STATE.list("requests").add(DbObject.key("bcc"));
    return STATE.getBoolean("bcc");
  }

  public static void clearPendingErrors() {
    STATE.list("PendingErrors").clear();
  }

  public static String getCommand() {
    return STATE.getString("Command");
  }

  public static int getDefaultActiveHdlInstallPath() {
    return STATE.getInt("DefaultActiveHdlInstallPath");
  }

  public static int getDefaultActiveHdlPath() {
    return STATE.getInt("DefaultActiveHdlPath");
  }

  public static int getDefaultRivieraInstallPath() {
    return STATE.getInt("DefaultRivieraInstallPath");
  }

  public static int getDefaultRivieraPath() {
    return STATE.getInt("DefaultRivieraPath");
  }

  public static String getFileToOpen() {
    return STATE.getString("FileToOpen");
  }

  public static String getHierarchy() {
    return STATE.getString("Hierarchy");
  }

  public static int getLargeFileThreshold() {
    return STATE.getInt("LargeFileThreshold");
  }

  public static String getLastDirectory() {
    return STATE.getString("LastDirectory");
  }

  public static String getLayout() {
    return STATE.getString("Layout");
  }

  public static int getMaxListedItems() {
    return STATE.getInt("MaxListedItems");
  }

  public static int getPropertyLimit() {
    return STATE.getInt("PropertyLimit");
  }

  public static String getRobotJar() {
    return STATE.getString("RobotJar");
  }

  public static String getScreenCaptureView() {
    return STATE.getString("ScreenCaptureView");
  }

  public static String getStartupFiles() {
    return STATE.getString("StartupFiles");
  }

  public static String getTabName() {
    return STATE.getString("TabName");
  }

  public static boolean hasReportStrategies() {
    return STATE.has("ReportStrategies") ? STATE.getBoolean("ReportStrategies") || !(STATE.get("ReportStrategies") instanceof Boolean) : !STATE.list("ReportStrategies").isEmpty();
  }

  public static boolean hasTclEngine() {
    return STATE.has("TclEngine") ? STATE.getBoolean("TclEngine") || !(STATE.get("TclEngine") instanceof Boolean) : !STATE.list("TclEngine").isEmpty();
  }

  public static void init() {
    STATE.set("init", true);
  }

  public static boolean isActive() {
    return STATE.getBoolean("Active");
  }

  public static boolean isAdvancedMode() {
    return STATE.getBoolean("AdvancedMode");
  }

  public static boolean isBatchMode() {
    return STATE.getBoolean("BatchMode");
  }

  public static boolean isClientMode() {
    return STATE.getBoolean("ClientMode");
  }

  public static boolean isCloudMode() {
    return STATE.getBoolean("CloudMode");
  }

  public static boolean isClusterAvailable() {
    return STATE.getBoolean("ClusterAvailable");
  }

  public static boolean isClusterEnabled() {
    return STATE.getBoolean("ClusterEnabled");
  }

  public static boolean isClusterMode() {
    return STATE.getBoolean("ClusterMode");
  }

  public static boolean isColorGroupMode() {
    return STATE.getBoolean("ColorGroupMode");
  }

  public static boolean isCommandModeEnabled() {
    return STATE.getBoolean("CommandModeEnabled");
  }

  public static boolean isCompactMode() {
    return STATE.getBoolean("CompactMode");
  }

  public static boolean isComponentMode() {
    return STATE.getBoolean("ComponentMode");
  }

  public static boolean isDebugMode() {
    return STATE.getBoolean("DebugMode");
  }

  public static boolean isDesignGraphDisabled() {
    return STATE.getBoolean("DesignGraphDisabled");
  }

  public static boolean isDesignMode() {
    return STATE.getBoolean("DesignMode");
  }

  public static boolean isDetailEnabled() {
    return STATE.getBoolean("DetailEnabled");
  }

  public static boolean isDevelopment() {
    return STATE.getBoolean("Development");
  }

  public static boolean isDialogMode() {
    return STATE.getBoolean("DialogMode");
  }

  public static boolean isEditMode() {
    return STATE.getBoolean("EditMode");
  }

  public static boolean isEditable() {
    return STATE.getBoolean("Editable");
  }

  public static boolean isEnabled() {
    return STATE.getBoolean("Enabled");
  }

  public static boolean isExtendedMode() {
    return STATE.getBoolean("ExtendedMode");
  }

  public static boolean isFlowEnabled() {
    return STATE.getBoolean("FlowEnabled");
  }

  public static boolean isGuiMode() {
    return STATE.getBoolean("GuiMode");
  }

  public static boolean isHeadless() {
    return STATE.getBoolean("Headless");
  }

  public static boolean isIesSupported() {
    return STATE.getBoolean("IesSupported");
  }

  public static boolean isIesVcsSupported() {
    return STATE.getBoolean("IesVcsSupported");
  }

  public static boolean isIncrementalEnabled() {
    return STATE.getBoolean("IncrementalEnabled");
  }

  public static boolean isIncrementalSynthesisEnabled() {
    return STATE.getBoolean("IncrementalSynthesisEnabled");
  }

  public static boolean isInteractive() {
    return STATE.getBoolean("Interactive");
  }

  public static boolean isInternal() {
    return STATE.getBoolean("Internal");
  }

  public static boolean isIpFlowMode() {
    return STATE.getBoolean("IpFlowMode");
  }

  public static boolean isLabEditionEnabled() {
    return STATE.getBoolean("LabEditionEnabled");
  }

  public static boolean isLabMode() {
    return STATE.getBoolean("LabMode");
  }

  public static boolean isLargeLayout() {
    return STATE.getBoolean("LargeLayout");
  }

  public static boolean isLinkingEnabled() {
    return STATE.getBoolean("LinkingEnabled");
  }

  public static boolean isListenMode() {
    return STATE.getBoolean("ListenMode");
  }

  public static boolean isLsfLaunchEnabled() {
    return STATE.getBoolean("LsfLaunchEnabled");
  }

  public static boolean isLsfSupported() {
    return STATE.getBoolean("LsfSupported");
  }

  public static boolean isMigMode() {
    return STATE.getBoolean("MigMode");
  }

  public static boolean isOffline() {
    return STATE.getBoolean("Offline");
  }

  public static boolean isPartialReconfigAvailable() {
    return STATE.getBoolean("PartialReconfigAvailable");
  }

  public static boolean isPartitionEnabled() {
    return STATE.getBoolean("PartitionEnabled");
  }

  public static boolean isPartitionsEnabled() {
    return STATE.getBoolean("PartitionsEnabled");
  }

  public static boolean isPlatformSupported() {
    return STATE.getBoolean("PlatformSupported");
  }

  public static boolean isPrecompiledSimAllowed() {
    return STATE.getBoolean("PrecompiledSimAllowed");
  }

  public static boolean isProjectMode() {
    return STATE.getBoolean("ProjectMode");
  }

  public static boolean isPstackEnabled() {
    return STATE.getBoolean("PstackEnabled");
  }

  public static boolean isReadOnlyMode() {
    return STATE.getBoolean("ReadOnlyMode");
  }

  public static boolean isRecordingDisabled() {
    return STATE.getBoolean("RecordingDisabled");
  }

  public static boolean isRemoteHostsEnabled() {
    return STATE.getBoolean("RemoteHostsEnabled");
  }

  public static boolean isReportGenerationEnabled() {
    return STATE.getBoolean("ReportGenerationEnabled");
  }

  public static boolean isReportStrategyEnabled() {
    return STATE.getBoolean("ReportStrategyEnabled");
  }

  public static boolean isReportsEnabled() {
    return STATE.getBoolean("ReportsEnabled");
  }

  public static boolean isRivieraActiveHdlSupported() {
    return STATE.getBoolean("RivieraActiveHdlSupported");
  }

  public static boolean isRivieraSupported() {
    return STATE.getBoolean("RivieraSupported");
  }

  public static boolean isRoutedSiteDebug() {
    return STATE.getBoolean("RoutedSiteDebug");
  }

  public static boolean isRoutedSiteDebugAvailable() {
    return STATE.getBoolean("RoutedSiteDebugAvailable");
  }

  public static boolean isRoutingDebug() {
    return STATE.getBoolean("RoutingDebug");
  }

  public static boolean isRoutingDebugAvailable() {
    return STATE.getBoolean("RoutingDebugAvailable");
  }

  public static boolean isRoutingEnabled() {
    return STATE.getBoolean("RoutingEnabled");
  }

  public static boolean isRsbBundlingEnabled() {
    return STATE.getBoolean("RsbBundlingEnabled");
  }

  public static boolean isRsbRoutingEnabled() {
    return STATE.getBoolean("RsbRoutingEnabled");
  }

  public static boolean isRunNodeMode() {
    return STATE.getBoolean("RunNodeMode");
  }

  public static boolean isScriptMode() {
    return STATE.getBoolean("ScriptMode");
  }

  public static boolean isServerMode() {
    return STATE.getBoolean("ServerMode");
  }

  public static boolean isShowActionKeys() {
    return STATE.getBoolean("ShowActionKeys");
  }

  public static boolean isSimulationAllowed() {
    return STATE.getBoolean("SimulationAllowed");
  }

  public static boolean isSystemBuilderMode() {
    return STATE.getBoolean("SystemBuilderMode");
  }

  public static boolean isSystemMode() {
    return STATE.getBoolean("SystemMode");
  }

  public static boolean isTaggingEnabled() {
    return STATE.getBoolean("TaggingEnabled");
  }

  public static boolean isTeamDesignEnabled() {
    return STATE.getBoolean("TeamDesignEnabled");
  }

  public static boolean isThreaded() {
    return STATE.getBoolean("Threaded");
  }

  public static boolean isTimingDebug() {
    return STATE.getBoolean("TimingDebug");
  }

  public static boolean isTimingDebugAvailable() {
    return STATE.getBoolean("TimingDebugAvailable");
  }

  public static boolean isVerbose() {
    return STATE.getBoolean("Verbose");
  }

  public static boolean isWizardMode() {
    return STATE.getBoolean("WizardMode");
  }

  public static boolean isXceliumSupported() {
    return STATE.getBoolean("XceliumSupported");
  }

  public static boolean isXhubDownloaderEnabled() {
    return STATE.getBoolean("XhubDownloaderEnabled");
  }

  public static boolean isXhubProjectsDownloaderEnabled() {
    return STATE.getBoolean("XhubProjectsDownloaderEnabled");
  }

  public static void refreshDisplayParams() {
    STATE.set("refreshDisplayParams", true);
  }

  public static void refreshPlacementParams() {
    STATE.set("refreshPlacementParams", true);
  }

  public static void refreshRoutingParams() {
    STATE.set("refreshRoutingParams", true);
  }

  public static void setActiveHdlInstallPath(String activeHdlInstallDir) {
    STATE.set("ActiveHdlInstallPath", activeHdlInstallDir);
  }

  public static void setActiveHdlSimPath(String currPath) {
    STATE.set("ActiveHdlSimPath", currPath);
  }

  public static void setIesInstallPath(String iesInstallDir) {
    STATE.set("IesInstallPath", iesInstallDir);
  }

  public static void setIesSimPath(String currPath) {
    STATE.set("IesSimPath", currPath);
  }

  public static void setModelSimInstallPath(String modelSimInstallDir) {
    STATE.set("ModelSimInstallPath", modelSimInstallDir);
  }

  public static void setModelSimPath(String currPath) {
    STATE.set("ModelSimPath", currPath);
  }

  public static void setQuestaSimInstallPath(String questaSimInstallDir) {
    STATE.set("QuestaSimInstallPath", questaSimInstallDir);
  }

  public static void setQuestaSimPath(String currPath) {
    STATE.set("QuestaSimPath", currPath);
  }

  public static void setRivieraInstallPath(String rivieraInstallDir) {
    STATE.set("RivieraInstallPath", rivieraInstallDir);
  }

  public static void setRivieraSimPath(String currPath) {
    STATE.set("RivieraSimPath", currPath);
  }

  public static void setRoutedSiteDebug(boolean flag) {
    STATE.set("RoutedSiteDebug", flag);
  }

  public static void setRoutingDebug(boolean flag) {
    STATE.set("RoutingDebug", flag);
  }

  public static void setTimingDebug(boolean flag) {
    STATE.set("TimingDebug", flag);
  }

  public static void setVcsInstallPath(String vcsInstallDir) {
    STATE.set("VcsInstallPath", vcsInstallDir);
  }

  public static void setVcsSimPath(String currPath) {
    STATE.set("VcsSimPath", currPath);
  }

  public static void setXceliumInstallPath(String xceliumInstallDir) {
    STATE.set("XceliumInstallPath", xceliumInstallDir);
  }

  public static boolean shouldReloadProjects() {
    return STATE.getBoolean("ReloadProjects");
  }

  public static boolean supportsConfigMemory() {
    STATE.list("requests").add(DbObject.key("supportsConfigMemory"));
    return STATE.getBoolean("supportsConfigMemory");
  }

  public static boolean usesLabtoolsFileMgr() {
    STATE.list("requests").add(DbObject.key("usesLabtoolsFileMgr"));
    return STATE.getBoolean("usesLabtoolsFileMgr");
  }

  public boolean isExampleRepositoryEnabled() {
    return record().getBoolean("ExampleRepositoryEnabled");
  }

  public boolean isTclStoreEnabled() {
    return record().getBoolean("TclStoreEnabled");
  }

  public boolean showsResourceKeys() {
    record().list("requests").add(DbObject.key("showsResourceKeys"));
    return record().getBoolean("showsResourceKeys");
  }
}
