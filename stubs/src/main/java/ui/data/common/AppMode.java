/*
 * Static queries and setters read and write named entries of one shared object, STATE, and several
 * of them (bcc, supportsConfigMemory, usesLabtoolsFileMgr, showsResourceKeys) also append their
 * own key to STATE's list "requests" before answering. The parameter table is a separate object:
 * getInstance makes it on the first call, keeps its handle in STATE under "parameters", and builds
 * a new wrapper around that handle on each call. The instance getters and setters read and write
 * that table through record().
 */
package ui.data.common;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the app mode objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 *
 * The one instance (getInstance, also reached as the settings, the preferences, the config and the
 * current mode) is the database's table of named parameters ("gui.animateIcons", ...): a value
 * reads back what was set under its name, and a parameter never set reads false or "". The modes
 * (getModes) are the names of the modes that were switched on; the command sink keeps, in order,
 * the commands that the program logs to the command capture.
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
    STATE.list("pendingErrors").clear();
  }

  public static String getCommand() {
    return STATE.getString("command");
  }

  public static String getDefaultActiveHdlInstallPath() {
    return STATE.getString("defaultActiveHdlInstallPath");
  }

  public static String getDefaultActiveHdlPath() {
    return STATE.getString("defaultActiveHdlPath");
  }

  public static String getDefaultRivieraInstallPath() {
    return STATE.getString("defaultRivieraInstallPath");
  }

  public static String getDefaultRivieraPath() {
    return STATE.getString("defaultRivieraPath");
  }

  public static String getFileToOpen() {
    return STATE.getString("fileToOpen");
  }

  public static String getHierarchy() {
    return STATE.getString("hierarchy");
  }

  /** The size (bytes) above which a file is large (the editor neither prints nor checks it): 10 MB unless set. */
  public static int getLargeFileThreshold() {
    return STATE.has("largeFileThreshold") ? STATE.getInt("largeFileThreshold") : 10 * 1024 * 1024;
  }

  public static String getLastDirectory() {
    return STATE.getString("lastDirectory");
  }

  public static String getLayout() {
    return STATE.getString("layout");
  }

  public static int getMaxListedItems() {
    return STATE.getInt("maxListedItems");
  }

  public static int getPropertyLimit() {
    return STATE.getInt("propertyLimit");
  }

  public static String getRobotJar() {
    return STATE.getString("robotJar");
  }

  /** The robot jar that the command line names (-robot): a robot run, or the test tracker when its name holds "-tracker". */
  public static void setRobotJar(String jar) {
    STATE.set("robotJar", jar);
  }

  public static String getScreenCaptureView() {
    return STATE.getString("screenCaptureView");
  }

  public static String getStartupFiles() {
    return STATE.getString("startupFiles");
  }

  public static String getTabName() {
    return STATE.getString("tabName");
  }

  public static boolean hasReportStrategies() {
    return STATE.has("reportStrategies") ? STATE.getBoolean("reportStrategies") || !(STATE.get("reportStrategies") instanceof Boolean) : !STATE.list("reportStrategies").isEmpty();
  }

  public static boolean hasTclEngine() {
    return STATE.has("tclEngine") ? STATE.getBoolean("tclEngine") || !(STATE.get("tclEngine") instanceof Boolean) : !STATE.list("tclEngine").isEmpty();
  }

  public static void init() {
    STATE.set("init", true);
  }

  public static boolean isActive() {
    return STATE.getBoolean("active");
  }

  public static boolean isAdvancedMode() {
    return STATE.getBoolean("advancedMode");
  }

  public static boolean isBatchMode() {
    return STATE.getBoolean("batchMode");
  }

  public static boolean isClientMode() {
    return STATE.getBoolean("clientMode");
  }

  public static boolean isCloudMode() {
    return STATE.getBoolean("cloudMode");
  }

  public static boolean isClusterAvailable() {
    return STATE.getBoolean("clusterAvailable");
  }

  public static boolean isClusterEnabled() {
    return STATE.getBoolean("clusterEnabled");
  }

  public static boolean isClusterMode() {
    return STATE.getBoolean("clusterMode");
  }

  public static boolean isColorGroupMode() {
    return STATE.getBoolean("colorGroupMode");
  }

  public static boolean isCommandModeEnabled() {
    return STATE.getBoolean("commandModeEnabled");
  }

  public static boolean isCompactMode() {
    return STATE.getBoolean("compactMode");
  }

  public static boolean isComponentMode() {
    return STATE.getBoolean("componentMode");
  }

  public static boolean isDebugMode() {
    return STATE.getBoolean("debugMode");
  }

  public static boolean isDesignGraphDisabled() {
    return STATE.getBoolean("designGraphDisabled");
  }

  public static boolean isDesignMode() {
    return STATE.getBoolean("designMode");
  }

  public static boolean isDetailEnabled() {
    return STATE.getBoolean("detailEnabled");
  }

  public static boolean isDevelopment() {
    return STATE.getBoolean("development");
  }

  public static boolean isDialogMode() {
    return STATE.getBoolean("dialogMode");
  }

  public static boolean isEditMode() {
    return STATE.getBoolean("editMode");
  }

  public static boolean isEditable() {
    return STATE.getBoolean("editable");
  }

  public static boolean isEnabled() {
    return STATE.getBoolean("enabled");
  }

  public static boolean isExtendedMode() {
    return STATE.getBoolean("extendedMode");
  }

  public static boolean isFlowEnabled() {
    return STATE.getBoolean("flowEnabled");
  }

  public static boolean isGuiMode() {
    return STATE.getBoolean("guiMode");
  }

  public static boolean isHeadless() {
    return STATE.getBoolean("headless");
  }

  public static boolean isIesSupported() {
    return STATE.getBoolean("iesSupported");
  }

  public static boolean isIesVcsSupported() {
    return STATE.getBoolean("iesVcsSupported");
  }

  public static boolean isIncrementalEnabled() {
    return STATE.getBoolean("incrementalEnabled");
  }

  public static boolean isIncrementalSynthesisEnabled() {
    return STATE.getBoolean("incrementalSynthesisEnabled");
  }

  public static boolean isInteractive() {
    return STATE.getBoolean("interactive");
  }

  public static boolean isInternal() {
    return STATE.getBoolean("internal");
  }

  public static boolean isIpFlowMode() {
    return STATE.getBoolean("ipFlowMode");
  }

  public static boolean isLabEditionEnabled() {
    return STATE.getBoolean("labEditionEnabled");
  }

  public static boolean isLabMode() {
    return STATE.getBoolean("labMode");
  }

  public static boolean isLargeLayout() {
    return STATE.getBoolean("largeLayout");
  }

  public static boolean isLinkingEnabled() {
    return STATE.getBoolean("linkingEnabled");
  }

  public static boolean isListenMode() {
    return STATE.getBoolean("listenMode");
  }

  public static boolean isLsfLaunchEnabled() {
    return STATE.getBoolean("lsfLaunchEnabled");
  }

  public static boolean isLsfSupported() {
    return STATE.getBoolean("lsfSupported");
  }

  public static boolean isMigMode() {
    return STATE.getBoolean("migMode");
  }

  public static boolean isOffline() {
    return STATE.getBoolean("offline");
  }

  public static boolean isPartialReconfigAvailable() {
    return STATE.getBoolean("partialReconfigAvailable");
  }

  public static boolean isPartitionEnabled() {
    return STATE.getBoolean("partitionEnabled");
  }

  public static boolean isPartitionsEnabled() {
    return STATE.getBoolean("partitionsEnabled");
  }

  public static boolean isPlatformSupported() {
    return STATE.getBoolean("platformSupported");
  }

  public static boolean isPrecompiledSimAllowed() {
    return STATE.getBoolean("precompiledSimAllowed");
  }

  public static boolean isProjectMode() {
    return STATE.getBoolean("projectMode");
  }

  public static boolean isPstackEnabled() {
    return STATE.getBoolean("pstackEnabled");
  }

  public static boolean isReadOnlyMode() {
    return STATE.getBoolean("readOnlyMode");
  }

  public static boolean isRecordingDisabled() {
    return STATE.getBoolean("recordingDisabled");
  }

  public static boolean isRemoteHostsEnabled() {
    return STATE.getBoolean("remoteHostsEnabled");
  }

  public static boolean isReportGenerationEnabled() {
    return STATE.getBoolean("reportGenerationEnabled");
  }

  public static boolean isReportStrategyEnabled() {
    return STATE.getBoolean("reportStrategyEnabled");
  }

  public static boolean isReportsEnabled() {
    return STATE.getBoolean("reportsEnabled");
  }

  public static boolean isRivieraActiveHdlSupported() {
    return STATE.getBoolean("rivieraActiveHdlSupported");
  }

  public static boolean isRivieraSupported() {
    return STATE.getBoolean("rivieraSupported");
  }

  public static boolean isRoutedSiteDebug() {
    return STATE.getBoolean("routedSiteDebug");
  }

  public static boolean isRoutedSiteDebugAvailable() {
    return STATE.getBoolean("routedSiteDebugAvailable");
  }

  public static boolean isRoutingDebug() {
    return STATE.getBoolean("routingDebug");
  }

  public static boolean isRoutingDebugAvailable() {
    return STATE.getBoolean("routingDebugAvailable");
  }

  public static boolean isRoutingEnabled() {
    return STATE.getBoolean("routingEnabled");
  }

  public static boolean isRsbBundlingEnabled() {
    return STATE.getBoolean("rsbBundlingEnabled");
  }

  public static boolean isRsbRoutingEnabled() {
    return STATE.getBoolean("rsbRoutingEnabled");
  }

  public static boolean isRunNodeMode() {
    return STATE.getBoolean("runNodeMode");
  }

  public static boolean isScriptMode() {
    return STATE.getBoolean("scriptMode");
  }

  public static boolean isServerMode() {
    return STATE.getBoolean("serverMode");
  }

  public static boolean isShowActionKeys() {
    return STATE.getBoolean("showActionKeys");
  }

  /**
   * Whether the host's simulator may be run: it is part of the design tool, so yes unless the
   * parameter was set otherwise (the lab tools, which have none, are told apart by the program).
   */
  public static boolean isSimulationAllowed() {
    return !STATE.has("simulationAllowed") || STATE.getBoolean("simulationAllowed");
  }

  public static boolean isSystemBuilderMode() {
    return STATE.getBoolean("systemBuilderMode");
  }

  public static boolean isSystemMode() {
    return STATE.getBoolean("systemMode");
  }

  public static boolean isTaggingEnabled() {
    return STATE.getBoolean("taggingEnabled");
  }

  public static boolean isTeamDesignEnabled() {
    return STATE.getBoolean("teamDesignEnabled");
  }

  public static boolean isThreaded() {
    return STATE.getBoolean("threaded");
  }

  public static boolean isTimingDebug() {
    return STATE.getBoolean("timingDebug");
  }

  public static boolean isTimingDebugAvailable() {
    return STATE.getBoolean("timingDebugAvailable");
  }

  public static boolean isVerbose() {
    return STATE.getBoolean("verbose");
  }

  public static boolean isWizardMode() {
    return STATE.getBoolean("wizardMode");
  }

  public static boolean isXceliumSupported() {
    return STATE.getBoolean("xceliumSupported");
  }

  public static boolean isXhubDownloaderEnabled() {
    return STATE.getBoolean("xhubDownloaderEnabled");
  }

  public static boolean isXhubProjectsDownloaderEnabled() {
    return STATE.getBoolean("xhubProjectsDownloaderEnabled");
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
    STATE.set("activeHdlInstallPath", activeHdlInstallDir);
  }

  public static void setActiveHdlSimPath(String currPath) {
    STATE.set("activeHdlSimPath", currPath);
  }

  public static void setIesInstallPath(String iesInstallDir) {
    STATE.set("iesInstallPath", iesInstallDir);
  }

  public static void setIesSimPath(String currPath) {
    STATE.set("iesSimPath", currPath);
  }

  public static void setModelSimInstallPath(String modelSimInstallDir) {
    STATE.set("modelSimInstallPath", modelSimInstallDir);
  }

  public static void setModelSimPath(String currPath) {
    STATE.set("modelSimPath", currPath);
  }

  public static void setQuestaSimInstallPath(String questaSimInstallDir) {
    STATE.set("questaSimInstallPath", questaSimInstallDir);
  }

  public static void setQuestaSimPath(String currPath) {
    STATE.set("questaSimPath", currPath);
  }

  public static void setRivieraInstallPath(String rivieraInstallDir) {
    STATE.set("rivieraInstallPath", rivieraInstallDir);
  }

  public static void setRivieraSimPath(String currPath) {
    STATE.set("rivieraSimPath", currPath);
  }

  public static void setRoutedSiteDebug(boolean flag) {
    STATE.set("routedSiteDebug", flag);
  }

  public static void setRoutingDebug(boolean flag) {
    STATE.set("routingDebug", flag);
  }

  public static void setTimingDebug(boolean flag) {
    STATE.set("timingDebug", flag);
  }

  public static void setVcsInstallPath(String vcsInstallDir) {
    STATE.set("vcsInstallPath", vcsInstallDir);
  }

  public static void setVcsSimPath(String currPath) {
    STATE.set("vcsSimPath", currPath);
  }

  public static void setXceliumInstallPath(String xceliumInstallDir) {
    STATE.set("xceliumInstallPath", xceliumInstallDir);
  }

  public static boolean shouldReloadProjects() {
    return STATE.getBoolean("reloadProjects");
  }

  public static boolean supportsConfigMemory() {
    STATE.list("requests").add(DbObject.key("supportsConfigMemory"));
    return STATE.getBoolean("supportsConfigMemory");
  }

  public static boolean usesLabtoolsFileMgr() {
    STATE.list("requests").add(DbObject.key("usesLabtoolsFileMgr"));
    return STATE.getBoolean("usesLabtoolsFileMgr");
  }

  public static boolean isExampleRepositoryEnabled() {
    return STATE.getBoolean("exampleRepositoryEnabled");
  }

  public static boolean isTclStoreEnabled() {
    return STATE.getBoolean("tclStoreEnabled");
  }

  public static boolean showsResourceKeys() {
    STATE.list("requests").add(DbObject.key("showsResourceKeys"));
    return STATE.getBoolean("showsResourceKeys");
  }

  //======================================================================
  // Parameters
  //======================================================================
  /** The database's table of named parameters. */
  public static synchronized AppMode getInstance() {
    if (!STATE.has("parameters")) {
      STATE.set("parameters", DbObject.create("ParamMgr").handle());
    }
    return new AppMode(STATE.getLong("parameters"));
  }

  public static AppMode getSettings() {
    return getInstance();
  }

  public static AppMode getPreferences() {
    return getInstance();
  }

  public static AppMode getConfig() {
    return getInstance();
  }

  public static AppMode getCurrent() {
    return getInstance();
  }

  public boolean getBoolean(String name) {
    return record().getBoolean(name);
  }

  public boolean getBooleanParam(String name) {
    return getBoolean(name);
  }

  public boolean getBooleanProperty(String name) {
    return getBoolean(name);
  }

  public int getInt(String name) {
    return record().getInt(name);
  }

  public String getValueAsString(String name) {
    return record().getString(name);
  }

  public void setValue(String name, Object value) {
    record().set(name, value);
  }

  public void setProperty(String name, Object value) {
    setValue(name, value);
  }

  /** Whether the parameter (a flag such as "qfs_mode") is on. */
  public boolean isEnabled(String name) {
    return getBoolean(name);
  }

  /** Whether the feature parameter (such as "ips.repoChangeMonitor") is on. */
  public boolean isFeatureEnabled(String name) {
    return getBoolean(name);
  }

  //======================================================================
  // Modes and the command capture
  //======================================================================
  /** The names of the modes that are on. */
  public static List<String> getModes() {
    return new ArrayList<>(STATE.strings("modes"));
  }

  /** Switches a named mode on or off. */
  public static synchronized void setMode(String mode, boolean on) {
    STATE.list("modes").remove(mode);
    if (on) {
      STATE.list("modes").add(mode);
    }
  }

  /** Where the program logs the commands that it runs to the command capture. */
  public static CommandSink getCommandSink() {
    return new CommandSink(STATE.memberHandle("commandCapture"));
  }

  /** The command capture of the database: the commands logged to it, in order. */
  public static class CommandSink extends NativeObject {

    public CommandSink(long handle) {
      super(handle);
    }

    /** Logs a command with its arguments. */
    public void send(String command, String arguments) {
      DbObject.at(getHandle(), "commandCapture").list("commands").add(arguments.isEmpty() ? command : command + " " + arguments);
    }

    /** The commands logged so far. */
    public List<String> getCommands() {
      return DbObject.at(getHandle(), "commandCapture").strings("commands");
    }
  }
}
