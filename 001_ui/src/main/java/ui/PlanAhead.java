/*
 * Boots the desktop application and holds its process-wide state. A static initializer loads the
 * native libraries for the detected platform and mode. The constructor then prepares preferences
 * and registers this object for framework notifications, and startUp sends the process down either
 * startGui or initBatchProjects. Open projects (openProjects) and their windows (guiFrames) live
 * in two lists that onEvent updates as the native side reports projects created, closed, renamed
 * or shut down, and activeFrame follows the window last registered. Teardown goes through stopGui,
 * which keeps the recent lists for a later restart, or through close, which ends with
 * setFinished(true) so runApplication's polling loop returns.
 */
package ui;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.actions.LabToolsCommands;
import ui.actions.ProjectActions;
import ui.data.prefs.AppContext2;
import ui.data.prefs.Board;
import ui.data.prefs.BoardConnectionSet;
import ui.data.prefs.BoardConnections;
import ui.data.common.AppMode;
import ui.data.common.CommonCache;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.common.ProjectVersion;
import ui.data.common.collections.StringList;
import ui.data.common.wrappers.UpgradeResult;
import ui.data.coregen.IpRepository;
import ui.data.device.part.Part;
import ui.data.device.registry.PartRegistry;
import ui.data.labtools.LabtoolsCheck;
import ui.data.prefs.DataModel;
import ui.data.msgmgr.messagemanageri;
import ui.data.projects.cache.ProjectCache;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.OutOfMemoryDialog;
import ui.boards.widgets.PromptDialog;
import ui.boards.widgets.TaskRunner;
import ui.dialogs.ip.IpStatusDialog;
import ui.compatibility.popup.RecentIpList;
import ui.project.dialogs.OlderProjectVersionDialog;
import ui.project.dialogs.ConvertProjectDialog;
import ui.gui.projectsettings.dialog.ProjectSettingsDialog;
import ui.frmwork.BackgroundTask;
import ui.frmwork.CommandFailedException;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.driveri;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.events.FrameworkLifecycle;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.event.RobotSupport;
import ui.frmwork.messages.ErrorRecord;
import ui.frmwork.messages.MessageCount;
import ui.frmwork.messages.MessageLog;
import ui.frmwork.messages.MessageType;
import ui.frmwork.prjcmdsi;
import ui.frmwork.rdimaini;
import ui.frmwork.saltcmdsi;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.frmwork.tcltasksi;
import ui.frmwork.testing.tracker.TrackerLauncher;
import ui.frmwork.validation.ProjectNameValidator;
import ui.frmwork.webserver;
import ui.frmwork.x11i;
import ui.icons.IconSet;
import app.codeeditor.SyntaxCheckManager;
import ui.j.c.ServerRegistry;
import ui.platform.index.FileIndex;
import ui.runconfig.RunRegistry;
import ui.report.manager.ReportManager;
import ui.report.manager.SummaryCollection;
import ui.report.manager.SummaryFileDatabase;
import ui.runconfig.RunConfigList;
import ui.modules.state.AnalyzerState;
import ui.project.Project2;
import ui.project.ProjectIterator;
import ui.project.ProjectManager;
import ui.project.ProjectSource;
import ui.project.projecti;
import ui.projectbase.projectbasei;
import ui.strings.UiStrings;
import ui.text.dialogs.DialogTexts;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.DisplayChecker;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.help.QuickHelp;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.debug.ErrorLogger;
import ui.utils.monitor.memory.MemoryMonitor;
import ui.utils.splash.SplashController;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.core.ip.IpUpgradeLauncher;
import ui.views.core.state.ViewCleanup;
import ui.views.design.DesignView;
import ui.views.workspace.ExitPrompt;
import ui.views.design.OutlinePanel;
import ui.views.routing.util.FedUtils;
import ui.views.policy.ProjectViewPolicy;
import ui.views.waveform.executive.WaveformExecutive;

/**
 * Holds the open projects and their frames together with the recent project list
 * and the project manager.
 *
 * Pay attention to the lifecycle states (setFinished, isInitialized,...).
 */
public final class PlanAhead implements ClusterEventListener, FrameworkListener {

  /**
   * Values for setRunMode: startGui passes GUI_MODE_STOPPED (0), which turns the environment's GUI
   * mode on, while stopGui and initBatchProjects pass GUI_MODE_STARTED (2), which turns it off.
   */
  public static final int GUI_MODE_STOPPED = 0;
  public static final int GUI_MODE_STARTED = 2;
  /**
   * Folder name that getDefaultProjectsRoot places under the install home dir; it is assigned as
   * the last step of the static initializer, after the native libraries are loaded.
   */
  public static final String projectsDirName;

  /**
   * User preferences, loaded in loadSettingsState and written by storeSettings and
   * setProjectsRoot; also read for REOPEN_LAST_PROJECT_ON_STARTUP and PROJECTS_ROOT.
   */
  private Preferences settings;
  /**
   * These four recent lists are created in the constructor and returned by the getters near the
   * end; resetGuiState(false) sets all four to null.
   */
  private RecentProjects recentProjects;
  private RecentCheckpoints sessionState;
  private RecentIpList boardManager;
  private RecentFiles    errorMonitor;

  //------------------------------------------------------------------------
  //       Internal state
  //------------------------------------------------------------------------
  private boolean initialized; // True when we're initialized -- the app is "running"
  /**
   * Set once startGui's event-thread setup (splash, look and feel, quick help) has run, so a later
   * START_GUI after stopGui skips that setup.
   */
  private boolean guiStarted;

  /**
   * Polled every 2 seconds by runApplication and checked by the STOP_GUI and PA_SHUTDOWN cases;
   * close sets it to true as its last step.
   */
  private boolean finished = false;

  OutOfMemoryDialog dialogHost;
  /**
   * Windows in opening order: closeFrame falls back to the last entry for the active window, and
   * PROJECT_NEW hands a new project to the first entry when that window has no project yet.
   */
  ArrayList<ProjectWindow> guiFrames     = new ArrayList<ProjectWindow>();
  /**
   * Projects in opening order; openProjectFile and createProjectFull return the last entry after
   * their native call, so a project opened by that call has to be appended here before they read
   * it.
   */
  List<Project2>  openProjects = new ArrayList<Project2>( 1 );
  /**
   * Set in the constructor; close calls storeSettings only while this is non-null and then clears
   * it, so repeated closes store the preferences once.
   */
  private ProjectManager projectMgr;

  /**
   * Holds listeners added through addListener and addOpenProject(ClusterEventListener);
   * dispatchEvent fires to them and resetGuiState(false) clears them.
   */
  private EventDispatcher listenerRegistry = new EventDispatcher();

  // Module managers
  private SummaryFileDatabase sourceManager;
  /**
   * The module fields here are filled only by createDesignModules, which the constructor calls
   * only when AppEnvironment.isVitisAnalyzer() holds; in other modes their getters return null.
   */
  private SummaryCollection ipCatalog;
  private RunConfigList waveformManager;
  private RunRegistry bitstreamDb;
  private ReportManager deviceInfo;
  private FileIndex taskPool;

  /**
   * Assigned in the constructor and again by launchApplication and runApplication; jswMain refuses
   * to start while this is non-null.
   */
  public static PlanAhead instance;

  /**
   * Set by jswMain before runApplication; while it is set, close skips uninitDriver and the
   * regression-mode exit line.
   */
  private static boolean jswMode = false;
  /**
   * The window that registerFrame last registered; closeFrame replaces it when it closes, and
   * stopGui and resetGuiState reset it to null.
   */
  ProjectWindow activeFrame;
  /**
   * True between PROJECT_ARCHIVE_PRE and PROJECT_ARCHIVE_POST; while it is true, PROJECT_NEW
   * neither opens a window nor updates the recent list.
   */
  boolean projectArchiving = false;

  /**
   * Kept until startGui, where initListeners hands them to ActionRunner.runCommands once a main
   * window exists.
   */
  String[] startupArgs;
  private static final boolean debugFlag = false;

  /**
   * Registered for PROJECT_NEW alongside this object, with an extra false argument, in
   * registerFrameworkListeners.
   */
  private FrameworkListener newProjectListener = new ProjectAddListener(this);

  static {
    if (isSplashDisabled()) {
      SplashScreen.display();
    }

    // Puts the look-and-feel license entries into the UIManager defaults from the static
    // initializer, so they are present before initLookAndFeel installs the look and feel on the
    // event thread.
    UIManager.put("Synthetica.license.info", new String[]{
        "Licensee=ExampleCorp",
        "LicenseRegistrationNumber=<REGISTRATION_NUMBER>",
        "Product=Synthetica",
        "LicenseType=Enterprise Site License",
        "ExpireDate=--.--.----",
        "MaxVersion=3.3.999"
    });
    UIManager.put("Synthetica.license.key", "<SYNTHETICA_LICENSE_KEY>");
    UIManager.put("SyntheticaAddons.license.info", new String[]{
        "Licensee=ExampleCorp",
        "LicenseRegistrationNumber=<REGISTRATION_NUMBER>",
        "Product=SyntheticaAddons",
        "LicenseType=Enterprise Site License",
        "ExpireDate=--.--.----",
        "MaxVersion=3.2.999"
    });
    UIManager.put("SyntheticaAddons.license.key", "<SYNTHETICA_ADDONS_LICENSE_KEY>");

    // For processes not started from Java, the common library loads first and
    // NativeLoader.ensureLoaded follows; Java-started processes load it inside the Windows branch
    // instead, or load a JVM bridge library elsewhere.
    loadCommonLibrary();
    if (!AppEnvironment.isStartedFromJava()) {
      NativeLoader.ensureLoaded();
    }

    // Only whether the variable is set counts; its value is not read.
    if (AppEnvironment.getEnv("RDI_LABTOOLS_STANDALONE_MODE") != null) {
      AppEnvironment.setLabToolsStandalone(true);
    }

    // Mode checks run in a fixed order (lab tools, then the analyzer, then Xpp, then the full
    // set), so a process reporting several modes gets the first matching set. A Java-started
    // Windows process loads the common library before the mode set and commonmain after it.
    if (AppEnvironment.isWindows()) {
      if (AppEnvironment.isStartedFromJava()) {
        System.loadLibrary("librdi_common");
        NativeLoader.ensureLoaded();
      }
      if (AppEnvironment.isLabTools()) {
        loadWindowsDeviceLibraries();
      } else if (AppEnvironment.isVitisAnalyzer()) {
        loadWindowsTclLibraries();
      } else if (AppEnvironment.isXpp()) {
        loadWindowsXppLibraries();
      } else {
        loadWindowsNativeLibraries();
      }
      if (AppEnvironment.isStartedFromJava()) {
        System.loadLibrary("librdi_commonmain");
      }
    } else {
      // Off Windows, a Java-started process loads one JVM bridge library picked by mode (vorplex
      // first, then lab tools, then the default). Any other process loads the per-mode set and
      // then adds the vorplex libraries when that mode is on.
      if (AppEnvironment.isStartedFromJava()) {
        if (AppEnvironment.isVorplex()) {
          System.loadLibrary("rdi_vorplexjvm");
        } else if (AppEnvironment.isLabTools()) {
          System.loadLibrary("rdi_labtoolsjvm");
        } else {
          System.loadLibrary("rdi_pajvm");
        }
      } else {
        if (AppEnvironment.isLabTools()) {
          loadLabtoolsLibraries();
        } else if (AppEnvironment.isVitisAnalyzer()) {
          loadTclLibraries();
        } else if (AppEnvironment.isXpp()) {
          loadXppLibraries();
        } else {
          loadFullNativeLibraries();
        }
        if (AppEnvironment.isVorplex()) {
          loadVorplexLibraries();
        }
      }
    }

    // Java-started processes also initialise the native main side here, after the libraries above
    // are in place.
    if (AppEnvironment.isStartedFromJava()) {
      NativeLoader.ensureLoaded();
      if (AppEnvironment.isVitisAnalyzer() || AppEnvironment.isXpp()) {
        AppMode.getInstance().setProperty("tcl.dontCheckForTclDebugLicense", true);
      }

      // The kind starts as one of two defaults chosen by whether RDI_PLANAHEAD_HYBRID is set; the
      // lab-tools, analyzer and Xpp checks then overwrite it. For example, a lab-tools process
      // passes the lab kind whether or not the variable is set.
      String appKind = System.getenv().get("RDI_PLANAHEAD_HYBRID") == null ? "Vivado" : "PlanAhead";
      if (AppEnvironment.isLabTools()) {
        appKind = "vivado_lab";
      } else if (AppEnvironment.isVitisAnalyzer()) {
        appKind = "vitis_analyzer";
      } else if (AppEnvironment.isXpp()) {
        appKind = "xpp";
      }
      rdimaini.initWhenStartingFromJava(appKind);
    }

    // Example: an app name of App gives App_Projects.
    projectsDirName = AppEnvironment.getAppName() + "_Projects";
  }

  private static boolean isSplashDisabled() {
    System.getProperty("user.name");
    return false;
  }

  /**
   * The library name carries the lib prefix on Windows only, matching the Windows lists below.
   */
  private static void loadCommonLibrary() {
    if (!AppEnvironment.isStartedFromJava()) {
      System.loadLibrary(AppEnvironment.isWindows() ? "librdi_common" : "rdi_common");
    }
  }

  /**
   * Added after whichever mode set loaded, and only for non-Windows processes that were not
   * started from Java and run in vorplex mode.
   */
  private static void loadVorplexLibraries() {
    System.loadLibrary("vorpal_devcap_hier");
    System.loadLibrary("vorpal_devcap_model");
    System.loadLibrary("vorpal_devcap_util");
    System.loadLibrary("rdi_vorplex");
  }

  /**
   * Default non-Windows set for processes not started from Java that are not lab tools, analyzer
   * or Xpp; libraries load in the order listed.
   */
  private static void loadFullNativeLibraries() {
    System.loadLibrary("rdi_commonx11");
    System.loadLibrary("rdi_commontasks");
    System.loadLibrary("rdi_coretasks");
    System.loadLibrary("rdi_tcltasks");
    System.loadLibrary("rdi_labtoolstasks");
    System.loadLibrary("rdi_guitools");
    System.loadLibrary("rdi_wavedata");

    System.loadLibrary("rdi_simbridge_kernel");
    System.loadLibrary("rdi_rsbtasks");
    System.loadLibrary("rdi_ipservicestasks");
    System.loadLibrary("rdi_vivadotasks");
    System.loadLibrary("rdi_simdata");
    System.loadLibrary("rdi_ip");
    System.loadLibrary("rdi_mig");
    System.loadLibrary("rdi_hip_guiutils");
    System.loadLibrary("rdi_ndpautils");
    System.loadLibrary("rdi_board");
    System.loadLibrary("rdi_boarddep");
    System.loadLibrary("rdi_boardcommontasks");
    System.loadLibrary("rdi_mig7");
    System.loadLibrary("rdi_xhubtasks");
  }

  /**
   * Non-Windows lab-tools set; unlike the full set it includes the projectbase, standalonetasks
   * and hcp libraries.
   */
  private static void loadLabtoolsLibraries() {
    System.loadLibrary("rdi_commonx11");
    System.loadLibrary("rdi_commontasks");
    System.loadLibrary("rdi_projectbase");
    System.loadLibrary("rdi_labtoolstasks");
    System.loadLibrary("rdi_standalonetasks");
    System.loadLibrary("rdi_hcp");
    System.loadLibrary("rdi_guitools");
    System.loadLibrary("rdi_wavedata");

    System.loadLibrary("rdi_simbridge_kernel");
    System.loadLibrary("rdi_simdata");
    System.loadLibrary("rdi_ip");
    System.loadLibrary("rdi_mig");
    System.loadLibrary("rdi_mig7");
  }

  /**
   * Non-Windows analyzer set, which loadXppLibraries reuses before adding the Xpp engine.
   */
  private static void loadTclLibraries() {
    System.loadLibrary("rdi_commonx11");
    System.loadLibrary("rdi_commontasks");
    System.loadLibrary("rdi_coretasks");
    System.loadLibrary("rdi_hip_guiutils");
    System.loadLibrary("rdi_ipservicestasks");
    System.loadLibrary("rdi_tcltasks");
    System.loadLibrary("rdi_wavedata");
    System.loadLibrary("rdi_ndpautils");
    System.loadLibrary("rdi_xhubtasks");
  }

  /**
   * Xpp mode is the analyzer set with one engine library loaded last.
   */
  private static void loadXppLibraries() {
    loadTclLibraries();
    System.loadLibrary("rdi_xpp_engine");
  }

  /**
   * Default Windows set for processes that are not lab tools, analyzer or Xpp; the names carry the
   * Windows lib prefix.
   */
  private static void loadWindowsNativeLibraries() {
    System.loadLibrary("librdi_mig7");
    System.loadLibrary("librdi_device");
    System.loadLibrary("librdi_netlist");
    System.loadLibrary("librdi_constraints");
    System.loadLibrary("librdi_designutils");
    System.loadLibrary("librdi_filemgmt");
    System.loadLibrary("librdi_dlyest");
    System.loadLibrary("librdi_timing");
    System.loadLibrary("librdi_drc");
    System.loadLibrary("librdi_coregen");
    System.loadLibrary("librdi_place");
    System.loadLibrary("librdi_power");
    System.loadLibrary("librdi_route");
    System.loadLibrary("librdi_chipscope");
    System.loadLibrary("librdi_labtools");
    System.loadLibrary("librdi_labtoolsRT");
    System.loadLibrary("librdi_guitools");
    System.loadLibrary("librdi_memdata");
    System.loadLibrary("librdi_runs");
    System.loadLibrary("librdi_projectbase");
    System.loadLibrary("librdi_project");
    System.loadLibrary("librdi_commonx11");
    System.loadLibrary("librdi_wavedata");
    System.loadLibrary("librdi_simbridge_kernel");
    System.loadLibrary("librdi_simdata");
    System.loadLibrary("librdi_rsb");
    System.loadLibrary("librdi_rsbtasks");
    System.loadLibrary("librdi_hip_guiutils");
    System.loadLibrary("librdi_ndpautils");
    System.loadLibrary("librdi_commontasks");
    System.loadLibrary("librdi_coretasks");
    System.loadLibrary("librdi_tcltasks");
    System.loadLibrary("librdi_labtoolstasks");
    System.loadLibrary("librdi_simtcltasks");
    System.loadLibrary("librdi_ipservicestasks");
    System.loadLibrary("librdi_vivadotasks");
    System.loadLibrary("librdi_board");
    System.loadLibrary("librdi_boarddep");
    System.loadLibrary("librdi_boardcommontasks");
    System.loadLibrary("librdi_ptgen");
    System.loadLibrary("librdi_ip");
    System.loadLibrary("librdi_mig");
    System.loadLibrary("librdi_projectbase");
    System.loadLibrary("librdi_implflow");
    System.loadLibrary("librdi_xhubtasks");
  }

  /**
   * Windows lab-tools set, chosen before the analyzer and Xpp checks.
   */
  private static void loadWindowsDeviceLibraries() {

    System.loadLibrary("librdi_device");
    System.loadLibrary("librdi_netlist");
    System.loadLibrary("librdi_designutils");
    System.loadLibrary("librdi_filemgmt");
    System.loadLibrary("librdi_drc");
    System.loadLibrary("librdi_coregen");
    System.loadLibrary("librdi_chipscope");
    System.loadLibrary("librdi_labtools");
    System.loadLibrary("librdi_labtoolsRT");
    System.loadLibrary("librdi_guitools");
    System.loadLibrary("librdi_projectbase");
    System.loadLibrary("librdi_commonx11");
    System.loadLibrary("librdi_wavedata");
    System.loadLibrary("librdi_simbridge_kernel");
    System.loadLibrary("librdi_simdata");
    System.loadLibrary("librdi_commontasks");
    System.loadLibrary("librdi_labtoolstasks");
    System.loadLibrary("librdi_ptgen");
    System.loadLibrary("librdi_ip");
    System.loadLibrary("librdi_mig");
    System.loadLibrary("librdi_projectbase");
    System.loadLibrary("librdi_hcp");
    System.loadLibrary("librdi_standalonetasks");
    System.loadLibrary("librdi_timing");
    System.loadLibrary("librdi_mig7");
  }

  /**
   * Windows analyzer set, reused by loadWindowsXppLibraries before it adds the Xpp engine.
   */
  private static void loadWindowsTclLibraries() {
    System.loadLibrary("librdi_device");
    System.loadLibrary("librdi_guitools");
    System.loadLibrary("librdi_designutils");
    System.loadLibrary("librdi_filemgmt");
    System.loadLibrary("librdi_drc");
    System.loadLibrary("librdi_coregen");
    System.loadLibrary("librdi_runs");
    System.loadLibrary("librdi_projectbase");
    System.loadLibrary("librdi_project");
    System.loadLibrary("librdi_commonx11");
    System.loadLibrary("librdi_wavedata");
    System.loadLibrary("librdi_rsb");
    System.loadLibrary("librdi_hip_guiutils");
    System.loadLibrary("librdi_commontasks");
    System.loadLibrary("librdi_coretasks");
    System.loadLibrary("librdi_ipservicestasks");
    System.loadLibrary("librdi_tcltasks");
    System.loadLibrary("librdi_ndpautils");
    System.loadLibrary("librdi_xhubtasks");
  }

  private static void loadWindowsXppLibraries() {
    loadWindowsTclLibraries();
    System.loadLibrary("librdi_xpp_engine");
  }

  private static void logWithThread(String msg) {
    String what = msg + ":";
    if (SwingUtilities.isEventDispatchThread()) {
      what += "edt:";
    } else {
      what += ":";
    }
    what += Thread.currentThread().getId();
    System.err.println(what);
  }

  /**
   * Writes the mode into preferences unless the run mode is locked, then sets GUI mode from it:
   * GUI_MODE_STOPPED (0) turns GUI mode on and any other value turns it off. The environment flag
   * changes even while the preference is locked.
   */
  private void setRunMode(Integer mode) {
    if (!AppEnvironment.isRunModeLocked()) {
      settings.setRunMode(mode);
    }
    if (mode == GUI_MODE_STOPPED) {
      AppEnvironment.setGuiMode(true);
    } else {
      AppEnvironment.setGuiMode(false);
    }
  }

  /**
   * Runs the start work that does not depend on the GUI: display test, temp-dir check,
   * preferences, recent lists and notification registration. startUp, which launchApplication or
   * runApplication calls afterwards, decides whether a GUI follows.
   */
  private PlanAhead(String[] args) {

    // Check if there is a functional DISPLAY variable, to ensure that
    // we can start in gui mode
    if (x11i.testDisplay()) {
      System.setProperty("java.awt.headless", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    } else {
      System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    this.startupArgs = args;

    // Runs before instance and preferences exist. On a bad temp dir it exits the process, relying
    // only on the headless property set just above to choose between a dialog and standard error.
    checkTempDirectory();
    // instance is published before preferences and listeners are ready, so anything reaching
    // getInstance during the rest of construction sees initialized still false.
    instance = this;
    finished = false;
    initialized = false;
    AppContext2.init();
    AppEnvironment.applyUserOptions();

    settings = Preferences.getInstance(); // Init user preferences
    loadSettingsState();
    initGlobalAppState();
    // initialized becomes true once preferences and the global dialog texts are ready; canExit and
    // close test it.
    initialized = true;
    // getProjectMgr builds a new wrapper on every call; this one is kept so that close can tell
    // whether settings still need storing.
    projectMgr = getProjectMgr();
    recentProjects = new RecentProjects();
    sessionState = new RecentCheckpoints();
    boardManager = new RecentIpList();
    errorMonitor = new RecentFiles();

    if (AppEnvironment.isVitisAnalyzer()) {
      createDesignModules();
    }

    // From here on the framework can deliver START_GUI, PROJECT_NEW and the other registered types
    // to onEvent.
    registerFrameworkListeners();

    // On Linux, a display that checkToolkit rejects marks the GUI as stopping and returns before
    // RobotSupport.initialize and jvmReady run.
    if (AppEnvironment.isLinux() && !checkToolkit(false)) {
      AppEnvironment.setStoppingGui(true);
      return;
    }
    RobotSupport.initialize();
    jvmReady();
  }

  /**
   * Start path for runs without a GUI. It switches GUI mode off, forces headless when
   * SwingUtils.checkDisplay(true) fails, and copies the manager's projects into openProjects
   * without opening windows; notifications stay suppressed while the list is filled.
   */
  private boolean initBatchProjects() {
    AppContext2.init();
    setRunMode(GUI_MODE_STARTED);
    if (!SwingUtils.checkDisplay(true)) {
      System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    if (getProjectMgr().hasProjects()) {
      AppEnvironment.setSuppressNotifications(true);

      ProjectIterator iter = getProjectMgr().createProjectIterator();
      while (iter.hasNext()) {
        Project2 rp = iter.nextProject();
        // Skips projects already listed, matched by native id. In analyzer mode findProjectById
        // returns the first open project for any unknown id, so once one project is listed no more
        // are added; e.g. with A open, project B is matched to A and skipped.
        if (findProjectById(rp.getNativeId()) == null) {
          openProjects.add(rp);
        }
      }
      AppEnvironment.setSuppressNotifications(false);
    }

    return true;
  }

  /**
   * Tears down every window and open project but keeps the recent lists, manager and listeners
   * through resetGuiState(true), so a later START_GUI can bring the GUI back. GuiTeardown.complete
   * runs whether or not GUI mode was on.
   */
  public void stopGui() {
    if (AppEnvironment.isRegressionMode()) {
      AppEnvironment.log("Stop GUI: " + Clock.timestamp(), false, true);
    }
    if (AppEnvironment.isGuiMode()) {
      for (ProjectWindow frame : guiFrames) {
        // Each window saves and closes first; its JFrame is then hidden before cleanup, and both
        // are disposed.
        frame.saveAndClose(false, true, true);
        JFrame w = frame.getWindow();
        w.setVisible(false);
        frame.cleanup();
        frame.dispose();
        w.dispose();
      }

      guiFrames.clear();

      // Each project is released from the ConfigRegistry and its views are removed before its
      // close task runs and it cleans up.
      for (Project2 p : openProjects) {
        ConfigRegistry.getInstance().releaseProject(p);
        ViewCleanup.removeViewsFor(p);
        p.getCloseTask().run();
        p.cleanup();
      }

      openProjects.clear();
      activeFrame = null;
      MessageLog.getInstance().cleanup();
      resetGuiState(true);
    }

    // GUI_MODE_STARTED here switches the environment's GUI mode off once teardown is done.
    if (AppEnvironment.isGuiMode()) {
      setRunMode(GUI_MODE_STARTED);
    }

    GuiTeardown.complete();
  }

  /**
   * When a window holds the project (matched by reference), only that window comes to the front;
   * with a null project or no matching window, every open window does. With show set, each window
   * is also restored before it moves to the front.
   */
  public void showProjectWindows(Project2 rp, boolean show) {
    ProjectWindow prjFrame = getFrameForProject(rp);
    if(prjFrame != null)
    {
      if(show) {prjFrame.getWindowManager().restore();}
      prjFrame.getWindowManager().toFront();
      return;
    }
    Collection<ProjectWindow> windows = getFramesOf();
    if (!CollectionUtils.isNonEmpty(windows)) {
      return;
    }

    for(ProjectWindow window : windows) {
      if(show) {window.getWindowManager().restore();}
      window.getWindowManager().toFront();
    }
  }

  /**
   * GUI start path, reached from startUp. It checks the display, runs the one-time event-thread
   * setup, opens windows for the manager's projects or one empty window, runs the startup
   * commands, hides the splash and queues initGuiAfterStart. It returns false only when
   * checkToolkit rejects the display.
   */
  public boolean startGui() {

    if (AppEnvironment.isRegressionMode()) {
      AppEnvironment.log("Start GUI: " + Clock.timestamp(), false, true);
    }

    // Timers are re-enabled here because close, the fatal startup-error paths and the headless
    // exit all disable them.
    AnimationTimer.setDisableAllTimers(false);
    addShutdownHook2();

    AppContext2.init();
    System.setProperty("java.awt.headless", "false");
    if (!checkToolkit(true)) {
      return false;
    }
    setRunMode(GUI_MODE_STOPPED);

    setAwtAppClassName();

    if (!guiStarted) {
      try {
        // invokeAndWait blocks this thread until the splash and look and feel are installed on the
        // event thread, so the windows opened below find them ready.
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Base splash size before scaling; the analyzer uses a larger image.
                int splashWidth = AppEnvironment.isVitisAnalyzer() ? 458 : 397;
                int splashHeight = AppEnvironment.isVitisAnalyzer() ? 339 : 299;
                if (!AppEnvironment.isSplashSuppressed() && !AppEnvironment.isEmbeddedGui()
                        && !PlanAhead.isSplashDisabled()) {
                    // The base size is multiplied by the scale factor and divided by 100; e.g. a
                    // factor of 200 gives 794 by 598, or 916 by 678 in analyzer mode.
                    float scaleFactor = SwingUtils.getScaleFactor();
                    SplashController.create(
                            IconSet.SPLASH.getScaled((int) (scaleFactor
                                    * splashWidth / 100.0F), (int) (scaleFactor
                                    * splashHeight / 100.0F)));

                    SplashController.show();

                }
                initLookAndFeel();
                if (AppEnvironment.isQuickHelpEnabled()) {
                    QuickHelp.initialize();
                    AppEnvironment.setQuickHelpAvailable(QuickHelp.isInitialized());
                }
            } catch (HeadlessException e) {
                System.err.println("\nVivado ERROR: Unable to connect to a display. Please make sure your DISPLAY environment variable is set, or else invoke "
                        + AppEnvironment.getAppName() + " with the '-mode batch' option. Exiting " + AppEnvironment.getAppName()
                        + "...");
                AnimationTimer.setDisableAllTimers(true);
                AppEnvironment.exit(-1, false);
            }
        });
      } catch (InterruptedException e1) {
        e1.printStackTrace();
      } catch (InvocationTargetException e1) {
        e1.printStackTrace();
      }

      // Set even after an interruption or a failure inside the event-thread task, so that setup is
      // not retried on a later start.
      guiStarted = true;
    }

    // Analyzer mode reloads projects only when AppMode asks for it, and Xpp mode always does;
    // neither goes through the window loop below.
    if (AppEnvironment.isVitisAnalyzer() && AppMode.shouldReloadProjects()) {
      Project2.reloadProjects();
    }

    if (AppEnvironment.isXpp()) {
      Project2.reloadProjects();
    }

    if (!AppEnvironment.isVitisAnalyzer() && !AppEnvironment.isXpp() && getProjectMgr().hasProjects()) {

      AppEnvironment.setSuppressNotifications(true);

      // Lab tools reopens only the manager's current project, replacing whatever openProjects
      // held, and a current id of 0 opens nothing. Other modes add each manager project not yet
      // listed and open a window for every project, listed or not.
      boolean justReopenLastProject = AppEnvironment.isLabTools();
      if (!justReopenLastProject) {
        ProjectIterator projIter = getProjectMgr().createProjectIterator();
        while (projIter.hasNext()) {
          Project2 project = projIter.nextProject();
          if (findProjectById(project.getNativeId()) == null) {
            openProjects.add(project);
          }
          openFrame(project);
        }
      } else {
        long lastId = getProjectMgr().getCurrentProject();
        if (lastId != 0) {
          Project2 project = new Project2(lastId, true);
          openProjects.clear();
          openProjects.add(project);
          openFrame(project);
        }
      }

      AppEnvironment.setSuppressNotifications(false);
    }

    AppEnvironment.markProjectsLoaded();

    // The first window is the one initGuiAfterStart later refreshes; when no project opened a
    // window, an empty window without a project is opened.
    ProjectWindow xc;
    if (guiFrames.size() > 0) {
      xc = guiFrames.iterator().next();
    } else {
      xc = openFrame((Project2)null);
    }
    // A null window means the launcher produced no window; the message goes to standard output and
    // the Tcl side is told to abort.
    if (xc == null) {
      String msg = "Failed to open '" + AppEnvironment.getAppName() +
          " application'. Please check your system resources and launch again.";
      System.out.println(msg);
      System.out.flush();
      tcltasksi.abortNow();
    }
    // These steps run only once windows exist: the memory monitor and its listener, then the
    // pending errors are cleared, then the command-line actions run.
    registerIdleHandler();

    cleanupPendingErrors();

    initListeners();

    // Hides the splash under the same suppression and embedded checks that guarded showing it.
    if (!AppEnvironment.isSplashSuppressed() && !AppEnvironment.isEmbeddedGui()) {
      if (isSplashDisabled()) {
        SplashScreen.hideSplash();
      } else {
        SplashController.hide();
      }
    }

    // With exactly one open project that the view policy auto-opens, and a compatible lab-tools
    // check, the outline of the active design view is activated later on the event thread.
    if ((openProjects.size() == 1) && ProjectViewPolicy.shouldAutoOpen(openProjects.get(0))) {

      if (LabtoolsCheck.isCompatible()) {
        DesignView designView = getViewOfActiveFrame();
        if (designView != null) {
          OutlinePanel outline = designView.getOutline();
          if (outline != null) {
            SwingUtilities.invokeLater(() -> outline.activate());
          }
        }
      }
    }

    // The remaining start work is queued on the event thread to run after the windows are visible.
    SwingUtilities.invokeLater(() -> initGuiAfterStart(xc));

    // Marked started before initGuiAfterStart runs, since that task is only queued at this point.
    AppEnvironment.setGuiStarted(true);

    return true;
  }

  /**
   * Sets the Xlib application class name used by window managers.
   */
  private void setAwtAppClassName() {
    if (!AppEnvironment.isLinux()) {
      return;
    }
    Toolkit tk = Toolkit.getDefaultToolkit();
    try {
      // The field is looked up by name on the toolkit's runtime class and set through reflection;
      // when it is absent or access is refused, the stack trace is printed and startup continues.
      Field f = tk.getClass().getDeclaredField("awtAppClassName");
      f.setAccessible(true);
      f.set(tk, AppEnvironment.getAppName());
    } catch (IllegalAccessException | NoSuchFieldException e) {
      e.printStackTrace();
    }
  }

  /**
   * startGui part 2 Initialize GUI after windows are already visible
   */
  private void initGuiAfterStart(ProjectWindow xc) {
    // This task was queued by startGui, so an exit or shutdown begun in between ends it before it
    // touches any window.
    if (AppEnvironment.isExiting() || AppEnvironment.isShutdown()) {
      return;
    }

    // Stale server processes are cleared only when the hardware manager is enabled and the process
    // is not the analyzer.
    if (AppEnvironment.isHardwareManagerEnabled() && !AppEnvironment.isVitisAnalyzer()) {
      ServerRegistry.killStaleProcesses();
    }

    startRobotTimer();

    xc.refreshDisplay();

    // Hands the first window to a PendingErrorsTimer with an interval of 800; creating the object
    // is the whole call, and no reference is kept here.
    new PendingErrorsTimer(this, 800, true, true,
        "PlanAhead Pending Errors & Check License Timer", xc);
  }

  /**
   * Cleanup any pending errors
   */
  private void cleanupPendingErrors() {
    AppMode.clearPendingErrors();
  }

  /**
   * Reopens the most recent project through the active design view. This requires the
   * REOPEN_LAST_PROJECT_ON_STARTUP preference (default off), no current project, an existing
   * design view and a valid last path; the checks run in that order, and any that fails returns
   * quietly.
   */
  final void reopenLastProject() {
    if (!settings.getBoolean("REOPEN_LAST_PROJECT_ON_STARTUP", false)) {
      return;
    }

    if (getCurrentProject() != null) {
      return;
    }

    String p = recentProjects.getLastProjectPath();
    DesignView dv = getViewOfActiveFrame();
    if (dv == null) {
      return;
    }
    if (!StringUtils2.isValid(p)) {
      return;
    }

    dv.openProjectNamed(p);
  }

  /**
   * Does nothing unless AppMode names a robot jar. A jar path containing -tracker hides the main
   * window and launches the tracker without a timer; any other jar gets a RobotCheckTimer with an
   * interval of 3000.
   */
  private void startRobotTimer() {
    String jar = AppMode.getRobotJar();
    if (!StringUtils2.isValid(jar)) {
      return;
    }

    // RDI Tracker or regular Robot?
    // Set the Java property for preference sync: java.util.prefs.syncInterval
    System.setProperty("java.util.prefs.syncInterval", "2000000");
    // java.util.prefs reads syncInterval in seconds, so the 2000000 set above makes background
    // preference syncing rare during robot runs.
    if (jar.contains("-tracker")) {

      ActionRunner.configureRobot(false, true);

      AppEnvironment.getMainFrame().setVisible(false);

      TrackerLauncher.launch(jar);

      return;
    }
    // Start regular Robot (RobotJar mode)
    new RobotCheckTimer(this, 3000, true, "PlanAhead Robot Jar Timer", jar);
  }

  /**
   * Warns the user that Windows XP is no longer a supported operating system.
   */
  final void warnIfWindowsXp() {
    if (!AppEnvironment.isWindowsXP()) {
      return;
    }

    // The prompt is parented to the active window, which is null until a window has been
    // registered.
    new PromptDialog(getActiveFrame(), 1,
        "Windows XP is no longer a supported operating system. You may still continue to use Vivado on Windows XP, but at your own risk.",
        "ALERT_UNSUPPORTED_OS", "Windows XP", true, DialogOption.OK_OPTION,
        UiStrings.PlanAhead_WINDOWS_XP_NO_LONGER_SUPPORTED).showDialog();
  }

  //------------------------------------------------------------------------------
  //
  //--------------
  // INTERNAL API
  //--------------

  private void initLookAndFeel() {
    // Called only inside startGui's invokeAndWait task, so the look and feel and the waveform
    // setup run on the event thread.
    LookAndFeelManager.install(this);
    WaveformExecutive.init();
  }

  private void initListeners() {
    // Runs the command-line actions after the first window is open.
    ActionRunner.runCommands(startupArgs);
  }

  /**
   * Shared entry for startPlanAhead and the START_GUI notification: the message log singleton is
   * created and the native libraries are confirmed before either path runs. Tcl or batch mode
   * takes initBatchProjects; any other mode takes startGui.
   */
  private boolean startUp() {
    MessageLog.getInstance(); // just touch message log singleton
    NativeLoader.ensureLoaded();
    if (!isTclMode() && !driveri.isBatchMode()) {
      return startGui();
    } else {
      return initBatchProjects();
    }
  }

  // We only check display for gui mode
  private boolean checkDisplay(String[] args) {
    if (AppEnvironment.isWindows()) {
      return true;
    }
    if (args != null && args.length > 1) {
      for (int i = 0; i < args.length; i++) {
        if (!args[i].equalsIgnoreCase("-mode")) { //$NON-NLS-1$
          continue;
        }
        if (args.length > i + 1
            && (args[i + 1].equalsIgnoreCase("batch") || args[i + 1].equalsIgnoreCase("tcl"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
          return true;
        }
      }
    }

    return DisplayChecker.testDisplay();
  }

  //
  // Returns false (and stops the GUI) when the display cannot be used
  //
  private boolean checkToolkit(boolean gui) {

    // Make sure window manager is up
    if (!AppEnvironment.isWindows()) {
      // Off Windows, the display check decides; when it fails, GUI mode is turned off and stop_gui
      // is evaluated in the Tcl console. On Windows the answer is always true.
      boolean guiMode = DisplayChecker.ensureDisplay(AppEnvironment.getAppName(), gui);
      if (guiMode) {
        return true;
      } else {
        AppEnvironment.setGuiMode(false);
        TclConsole.getInstance().evalTclCommand("stop_gui");
        return false;
      }
    }
    return true;
  }

  private static boolean isJswMode() {
    return jswMode;
  }

  private boolean isTclMode() {
    return driveri.isTclMode();
  }

  private void jvmReady() {
    driveri.jvmReady();
  }

  /**
   * Called from the PA_SHUTDOWN case after close. In regression mode it prints a marker line and
   * drops the recent lists, manager and listeners through resetGuiState(false) before the driver
   * is told.
   */
  private void jvmStopped() {
    if (AppEnvironment.isRegressionMode()) {

      if (AppEnvironment.isRobotMode()) {
        AppEnvironment.printLine("Robot Message: driveri.jvmStopped");
      } else {
        AppEnvironment.printLine("Regression Message: driveri.jvmStopped");
      }

      resetGuiState(false);
    }

    driveri.jvmStopped();
  }

  private void initGlobalAppState() {
    DialogTexts.init();
  }

  /**
   * Reached only from close while initialized is true and jswMode is off; robot runs first record
   * the call in their script.
   */
  private void uninitDriver() {
    if (AppEnvironment.isRobotMode()) {
      RobotScriptWriter.message("driveri.uninit");
    }
    driveri.uninit();
  }

  //------------------------------------------------------------------------------
  //
  //------------
  // PUBLIC API
  //------------

  public void close() {

    // Timers are disabled first so that none fires into windows being torn down.
    AnimationTimer.setDisableAllTimers(true);

    // This cleanup section takes place if a GUI was displayed
    if (AppEnvironment.isGuiMode()) {

      // Clean up the frames
      for (ProjectWindow pw : guiFrames) {
        // Layout and dialog state are stored before saveAndClose and closeAllViews, while the
        // views they describe still exist.
        pw.storeLayout();
        pw.storeDialogs();
        pw.saveAndClose(false, true, false);
        pw.closeAllViews();
        pw.setVisible(false);
        pw.cleanup();
        pw.dispose();
      }
      guiFrames.clear();
      ProjectCache.cleanup();
    }

    // Framework, environment and cache cleanup run in every mode; the window block above runs only
    // in GUI mode.
    FrameworkLifecycle.shutdown();
    AppEnvironment.cleanup();
    CommonCache.cleanup();

    if (projectMgr != null) {
      storeSettings();
      projectMgr = null;
    }

    // The initialized flag makes the driver shutdown happen at most once; it is cleared even when
    // jswMode skipped the shutdown.
    if (initialized) {
      if (!isJswMode()) {
        uninitDriver();
      }
      initialized = false;
    }

    if (MessageLog.instance != null) {
      MessageLog.instance.cleanup();
    }

    MemoryMonitor.cleanup();

    TaskRunner.setActive(false);
    BackgroundTask.cancelAll();
    ErrorLogger.reconfigureLogging();

    if (!isJswMode() && AppEnvironment.isRegressionMode()) {
      AppEnvironment.printLine("PlanAhead.close exit at " + Clock.timestamp() + "...");
    }
    AppEnvironment.releaseNativeResources();
    // Last step: marks the instance finished, which releases runApplication's polling loop and
    // makes STOP_GUI and PA_SHUTDOWN skip further teardown.
    setFinished(true);
  }

  public static PlanAhead getInstance() {
    return instance;
  }

  /**
   * Creates the application instance and waits until it has finished.
   *
   * @param args table of command line parameters
   */
  private static void runApplication(String[] args) {
    // Any exception or error from construction or startUp is reported and the process exits with
    // -1.
    try {
      instance = new PlanAhead(args);
      startPlanAhead(args);
    } catch (Exception e) {
      AppEnvironment.printLine(e.getMessage());
      AppEnvironment.logError(e);
      AppEnvironment.exit(-1, false);
    } catch (Throwable t) {
      t.printStackTrace();
      AppEnvironment.exit(-1, false);
    }

    // Blocks the caller, checking every 2 seconds, until close marks the instance finished; an
    // interrupt ends the wait early.
    while (!instance.isFinished()) {
      try {
        Thread.sleep(2000);
      } catch (InterruptedException e) {
        break;
      }
    }
  }

  public static void main(String[] args) {
    launchApplication(args);
  }

  /**
   * Start the PlanAhead application instance.
   */
  public static void launchApplication(String args[]) {
    // Unlike runApplication, this does not wait for the instance to finish. It returns after
    // handing the arguments to the Tcl side as a native string list, and skips startUp when the
    // constructor already began an exit.
    instance = new PlanAhead(args);
    if (AppEnvironment.isExiting()) {
      return;
    }
    startPlanAhead(args);
    driveri.tclInitFromJava(new StringList(args).getNativeId());
  }

  public static int jswMain(String[] args) {
    // Returns 1 without starting when an instance already exists; otherwise it blocks in
    // runApplication and returns the environment's exit code.
    if (instance != null) // exists already?
    {
      return 1;
    }

    jswMode = true;
    runApplication(args);
    return AppEnvironment.getExitCode();
  }

  public synchronized void notifyProjectStatus(Project2 prj, boolean active,
      TaskStatus status) {}

  /**
   * Iterator for the open projects managed by this instance
   */
  public Iterator<Project2> getOpenProjectsIterator() {
    // This iterator and getOpenProjectList both expose the live list, not a copy; adding or
    // removing projects while iterating makes the ArrayList iterator throw
    // ConcurrentModificationException.
    return openProjects.iterator();
  }

  public List<Project2> getOpenProjectList() {
    return openProjects;
  }

  public boolean hasDialogViewOpen() {
    // Only windows that hold a project are checked; the first whose design view's ExitPrompt
    // reports blocking makes the answer true.
    for (ProjectWindow frame : guiFrames) {
      Project2 active = frame.getProject();
      if (active == null) {
        continue;
      }
      ExitPrompt prompt = new ExitPrompt(frame.getDesignView());
      if (prompt.isBlocking()) {
        return true;
      }
    }
    return false;
  }

  // This checks to see if any View in any Frame are in a mode.
  public boolean hasActiveViewWithMode() {
    for (ProjectWindow frame : guiFrames) {
      DesignView activeView = null;
      if ((activeView = frame.getDesignView()) != null && activeView.hasActiveViewWithMode()) {
        return true;
      }
    }
    return false;
  }

  public void runWithPlanAheadDialog(boolean closeAll, Runnable runnable) {
    // Hands the window closing and the follow-up runnable to a WindowCloser built on this
    // instance, passing closeAll through.
    new WindowCloser(this).closeWindows(closeAll, runnable);
  }

  public Collection<ProjectWindow> getFramesOf() {
    return guiFrames;
  }

  public List<ProjectWindow> getFramesOf(Project2 project) {
    // Matches with project.equals, so project must be non-null, and windows without a project
    // never match; the result is a fresh list.
    List<ProjectWindow> pwl = new ArrayList<ProjectWindow>();
    for (ProjectWindow pw : guiFrames) {
      if (project.equals(pw.getProject())) {
        pwl.add(pw);
      }
    }
    return pwl;
  }

  /**
   * Return the open project with the given name (null if none)
   */
  public Project2 findProjectByName(String name) {
    // Exact, case-sensitive name match against the open projects.
    for (Project2 prj : openProjects) {
      if (prj.getName().equals(name)) {
        return prj;
      }
    }

    // In analyzer mode an unmatched name still resolves to the first open project; e.g. with only
    // A open, looking up B returns A. requireProject inherits this behaviour.
    if (AppEnvironment.isVitisAnalyzer() && (openProjects.size() > 0)) {
      return openProjects.get(0);
    }

    return null;
  }

  /**
   * Native-id match with the same analyzer fallback. That fallback also reaches getCurrentProject,
   * initBatchProjects, startGui and the onEvent cases that look projects up by handle.
   */
  public Project2 findProjectById(long projId) {
    for (Project2 prj : openProjects) {
      if (prj.getNativeId() == projId) {
        return prj;
      }
    }

    if (AppEnvironment.isVitisAnalyzer() && (openProjects.size() > 0)) {
      return openProjects.get(0);
    }

    return null;
  }

  public boolean hasOpenProjects() {
    return CollectionUtils.isNonEmpty(openProjects);
  }

  // This method is called to find out if a project is open.
  public boolean isProjectOpen(Project2 proj) {
    // Matches by native id without the analyzer fallback, so in that mode it can answer false
    // where findProjectById returns a project.
    if (!CollectionUtils.isNonEmpty(openProjects)) {
      return false;
    }

    for (Project2 p : openProjects) {
      if (p.getNativeId() == proj.getNativeId()) {
        return true;
      }
    }
    return false;
  }

  public Project2 findProjectByFile(String projectPath) {
    // File.equals compares the paths as written, without resolving them (ignoring case on
    // Windows); e.g. a/p.xpr and a/./p.xpr do not match.
    File projectFile = new File(projectPath);
    for (Project2 prj : openProjects) {
      if (new File(prj.getFileName()).equals(projectFile)) {
        return prj;
      }
    }
    return null;
  }

  public Project2 findProjectByPath(String projName, String projDir) {
    // buildProjectPath appends .xpr to the name before the file comparison.
    return findProjectByFile(buildProjectPath(projName, projDir));
  }

  public boolean hasModifiedProjectFiles() {
    // Looks only at the manager's current project: any source that is modified, added, removed or
    // moved makes the answer true, and no current project gives false.
    Project2 prj = PlanAhead.getInstance().getCurrentProject();
    if (prj == null) {
      return false;
    }

    for (ProjectSource pf : prj.getSources()) {
      if ((pf.isModified() || pf.isAdded() || pf.isRemoved() || pf.isMoved())) {
        return true;
      }
    }
    return false;
  }

  public void showAlreadyOpenDialog(String prjName) {
    String msg = "Project '" + prjName + "' is already open.";
    // lastDialogMessage records a fixed text, separate from the shown message that names the
    // project.
    DialogTexts.lastDialogMessage = "The Project is already open.";
    CustomOptionPane.showMessage(getActiveFrame(), msg,
        "Open Project", 0);
  }

  public Project2 getLastOpenedProject() {
    // Newest entry of openProjects, or null when the list is empty.
    return openProjects.size() == 0 ? null : openProjects.get(openProjects.size() - 1);
  }

  //------------------------------------------------------------------------------
  private void loadSettingsState() {
    // Called from the constructor before initGlobalAppState; the preferences load last, after the
    // syntax checker, layer definitions and data model are set up.
    SyntaxCheckManager.init();
    FedUtils.deleteLayerDefs();
    DataModel.init();
    settings.load();
  }

  public void storeSettings() {
    settings.store();
  }

  public void closeFrame(ProjectWindow p) {
    // When the closed window was active and others remain, the last window in the list becomes
    // active.
    guiFrames.remove(p);
    if (p == activeFrame) {
      if (guiFrames.size() > 0) {
        activeFrame = guiFrames.get(guiFrames.size() - 1);
      }
    }
    p.setVisible(false);
    JideSwingUtilities.getWindowForComponent(p).setVisible(false);
    p.cleanup();
  }

  //
  // Check the Ellarel ENV variable and prompt if undefined/incorrectly set.
  //
  private void checkEllarelEnvironment(ProjectWindow frame) {

    if (AppEnvironment.isEllarelCheckDisabled()) {
      return;
    }

    boolean hit = false;

    for (String v : System.getenv().keySet()) {
      if ((AppEnvironment.isWindows() && (v.compareToIgnoreCase("ELLAREL") == 0)) || (v.compareTo("ELLAREL") == 0)) {
        hit = true;
        if (AppEnvironment.getInstallInfo().isCompatible()) {
          return;
        }
        break;
      }
    }

    String infoName = AppEnvironment.getAppName();
    String infoMsg;
    if (!hit) {
      infoMsg = "Your ELLAREL environment variable is undefined. " +
          "You will not be able to run Synthesis and Implementation using ISE based strategies, " +
          "or import ngc netlists. " +
          "Please set up your ELLAREL environment to get full functionality.";
      CustomOptionPane.showMessage(frame, infoMsg, infoName, 0);
    } else {
      // Check to see if the ISE install that the ELLAREL environment variable is pointing to is compatible
      // with Vivado.

      String iseVersion = AppEnvironment.getInstallInfo().getIseVersion();
      String appVersion = AppEnvironment.getInstallInfo().getProductVersion();
      String vivadoSimpleVersion = "";
      String[] mlData = appVersion.split("\\.");
      if (mlData.length > 1) {
        vivadoSimpleVersion = mlData[0] + "." + mlData[1];
      }
      infoMsg = "The ELLAREL environment points to an ISE version that is incompatible " +
          "with this version of Vivado. Are you sure you want to continue?";
      infoMsg = "The ELLAREL environment points to an ISE version";
      if (StringUtils2.isValid(iseVersion)) {
        infoMsg += " (" + iseVersion + ") ";
      }
      infoMsg += " that is incompatible " +
          "with this version of " + infoName + " (" + vivadoSimpleVersion + "). " +
          "Are you sure you want to continue?";
      StringUtils2.showWarningMessage(infoMsg);
    }
  }

  /**
   * Exits the process with -1 when the temp path is empty, missing, not a directory or not
   * writable, and returns quietly otherwise. When both the directory check and the write check
   * fail, the write-permission text replaces the not-found text, because it is assigned second.
   */
  private void checkTempDirectory() {

    String tmpPath = AppEnvironment.getTempDirPath();
    String logMsg = "";
    String infoName = AppEnvironment.getAppName();
    String infoMsg = "A valid temporary directory is needed. "
        + "Please restart Vivado with a valid temporary directory in your system.";
    if (tmpPath == null || tmpPath.isEmpty()) {
      logMsg = "Temporary directory location is empty. A valid temporary directory is needed to run "
          + infoName
          + ".";
    } else {
      File file = new File(tmpPath);
      if (!file.exists() || !file.isDirectory() || !FileUtils2.isWritableFile(file)) {
        if (!file.exists() || !file.isDirectory()) {
          logMsg = "Temporary directory " + tmpPath + " not found. A valid temporary "
              + "directory is needed to run " + infoName + ".";
        } 
        if (!FileUtils2.isWritableFile(file)) {
          logMsg = "Temporary directory " + tmpPath + " does not have write permission. Temporary"
              + " directory with write permission is needed to run " + infoName + ".";
        }
      }
      else{
        return;
      }
    }

    if(!logMsg.isEmpty()) {
      logMsg += " Please restart " + infoName + " with a valid temporary directory in your system.";

      // The headless property set in the constructor picks the channel: a dialog when it reads
      // false, standard error otherwise.
      if(System.getProperty("java.awt.headless").equals("false")) {
        CustomOptionPane.showMessage(null, logMsg, infoName, 0);
      } else {
        System.err.println(logMsg);
      }
      AppEnvironment.exit(-1, false);
    }
  }

  public ProjectWindow openFrame(Project2 proj) {
    // The launcher always runs on the event thread: directly when already there, otherwise through
    // invokeAndWait, which blocks until the launcher is done. After an interruption or a launcher
    // failure, the result is whatever the launcher holds, which startGui treats as fatal when it
    // is null.
    ProjectWindowLauncher takeNap = new ProjectWindowLauncher(this, proj);
    if (SwingUtilities.isEventDispatchThread()) {
      takeNap.run();
    } else {
      try {
        SwingUtilities.invokeAndWait(takeNap);
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
    return takeNap.getWindow();
  }

  public ProjectWindow openFrameForRun(ProjectSource source) {
    // Cancels the running task first, then runs a file launcher on the calling thread, unlike
    // openFrame, which moves to the event thread.
    if (TaskRunner.getCurrent() != null) {
      TaskRunner.getCurrent().cancel();
    }
    ProjectWindowLauncher takeNap = new ProjectFileWindowLauncher(this, source);
    takeNap.run();
    return takeNap.getWindow();
  }

  public void addListener(ClusterEventListener ls) {
    listenerRegistry.addListener(ls);
  }

  public void removeListener(ClusterEventListener ls) {
    listenerRegistry.removeListener(ls);
  }

  // throws the event to the relevant listeners
  public void dispatchEvent(FrameworkEvent e) {
    // Fires to the listeners registered through addListener or
    // addOpenProject(ClusterEventListener).
    listenerRegistry.fireEvent(e);
    if (AppEnvironment.isGuiMode()) {
      e.getType();
    }
  }

  // ------------------------------------------------------------------------------------------------------------
  // GUI listener
  // --------------

  @Override
  public void onEvent(ConfigNotification execSrc) {

    // Each case handles one type registered in registerFrameworkListeners; any other type falls to
    // the default branch and is ignored.
    switch ((ConfigEventType) execSrc.getEventType()) {

    case START_GUI:
      // Same entry as startPlanAhead: startUp picks the GUI path or the batch path.
      this.startUp();
      break;

    case STOP_GUI:
      // Skipped after close; the stopping flag is on only while stopGui runs.
      if (!isFinished()) {
        AppEnvironment.setStoppingGui(true);
        stopGui();
        AppEnvironment.setStoppingGui(false);
      }
      break;

    case PROJECT_NEW:
      // Open a frame iff the project was added to the mgr
      if (execSrc.isSuccess() && !projectArchiving) {
        // The handle names the new project; in analyzer mode an unknown handle still resolves to
        // the first open project.
        Project2 proj = findProjectById(execSrc.getHandle());
        // A board project is one that exists and has a non-empty board.
        AppEnvironment.setBoardProject(proj != null && proj.getBoard() != null
            && !proj.getBoard().isEmpty());

        if (AppEnvironment.isGuiMode()) {
          // The first window takes the project when it has none, as with the empty window from
          // startGui; otherwise a new window opens unless the project is a background one.
          ProjectWindow pw = (guiFrames.size() > 0 ? guiFrames.get(0) : null);
          if (pw != null && pw.getProject() == null) {
            pw.setProject(proj);
          } else {
            if (proj != null && !proj.isBackground()) {
              openFrame(proj);
            }
          }
        }

        if (proj != null) {
          // The analyzer never touches the recent list; other modes add lab-tools projects always,
          // and other projects only when they are not in memory and not IP projects.
          if (AppEnvironment.isVitisAnalyzer() == false
              && (AppEnvironment.isLabTools()
                  || (proj.isInMemory() == false
                      && IpRepository.isIpProject(proj.getName()) == false))) {
            recentProjects.addRecent(proj.getFileName());
          }
        }
      }
      break;

    case PROJECT_CLOSE:
      if (AppEnvironment.isGuiMode()) {
        // An unknown handle returns from onEvent at once, so the ConfigRegistry dispatch below is
        // skipped too; outside GUI mode the dispatch always happens.
        Project2 proj = findProjectById(execSrc.getHandle());
        if (proj == null) {
          return;
        }

        ViewCleanup.removeViewsFor(proj);
        Collection<ProjectWindow> projectFrames = getFramesOf(proj);

        // Only the project's first window is prepared for closing, and not in lab-tools or
        // analyzer mode.
        if (projectFrames.size() > 0 && !AppEnvironment.isLabTools() && !AppEnvironment.isVitisAnalyzer()) {
          ProjectWindow pw = projectFrames.iterator().next();
          pw.prepareClose();
        }

        // Source statuses are reset before the windows save and close their views.
        for (ProjectSource pf : proj.getSources()) {
          pf.getStatus().reset();
        }

        for (ProjectWindow pw : projectFrames) {
          pw.saveAndClose(false, true, true);
          pw.closeAllViews();
        }
      }
      // The close continues through the registry with a ProjectRemovalListener bound to this
      // instance.
      ConfigRegistry.getInstance().dispatch(execSrc, new ProjectRemovalListener(this));
      break;

    case PROJECT_RENAME:
      if (AppEnvironment.isGuiMode() && execSrc.isSuccess()) {
        Project2 proj = findProjectById(execSrc.getHandle());
        if (proj == null) {
          break;
        }

        if (AppEnvironment.isGuiMode()) {
          // Each window of the renamed project updates from itself and refreshes its title, layout
          // and dialogs; updateAllTitles runs once per window, not once overall.
          ArrayList<ProjectWindow> frames = getFramesOfProject(proj);
          for (ProjectWindow aCmpFrame : frames) {
            aCmpFrame.updateFrom(aCmpFrame);
            aCmpFrame.repaint();
            ProjectWindow.updateAllTitles();
            aCmpFrame.getProjectView().refreshLayout();
            aCmpFrame.getDesignView().refreshDialogs();
          }
        }

        // The new file name is added to the recent list; the old entry is not removed here.
        recentProjects.addRecent(proj.getFileName());
      }
      break;

    case PA_SHUTDOWN:
      // The web server stops and the shutting-down flag is set first; close then runs with
      // notifications suppressed, and only when the instance is not yet finished.
      webserver.stopWebServer();
      AppEnvironment.setShuttingDown(true);

      if (!isFinished()) {
        AppEnvironment.setSuppressNotifications(true);

        close();
      }
      AppEnvironment.releaseNativeResources();

      // Waits 3000 in regression mode, otherwise 1000, before the driver is told the JVM stopped.
      AppEnvironment.sleep(AppEnvironment.isRegressionMode() ? 3000 : 1000);
      jvmStopped();

      try {

        // Outside regression mode this thread stays in the sleep loop and the case does not
        // return. Regression runs wait 8000 more and force an exit with the stored code, and an
        // exception from either wait forces that exit too.
        if (!AppEnvironment.isRegressionMode()) {
          while (true) {
            AppEnvironment.sleep(2000);
          }
        } else {
          AppEnvironment.sleep(8000);
          AppEnvironment.printLine("Force exit at " + Clock.timestamp() + "...");
          AppEnvironment.exit(AppEnvironment.getExitCode(), false);
        }
      } catch (Exception e) {
        if (AppEnvironment.isRegressionMode()) {
          AppEnvironment.printLine("Force exit at " + Clock.timestamp() + "...");
          AppEnvironment.exit(AppEnvironment.getExitCode(), false);
        }
      }
      break;

    case START_PROGRESS_DIALOG:
      // Shows the first label of the native string list on the active window; with no active
      // window the request is dropped.
      if (getActiveFrame() != null) {
        StringList dialogLabels = new StringList(execSrc.getHandle(), false);
        getActiveFrame().showProgress(dialogLabels.stringIterator().next());
      }
      break;

    case PROJECT_OPEN_DIALOG:
      // The first string is the project or checkpoint path; the second argument holds report
      // names, copied into a Java list for the opener.
      String title = new StringList(execSrc.getHandle(), false).stringIterator().next();
      StringList webTalkRptList = new StringList(execSrc.getArgument(1), false);

      ArrayList<String> webTallRpts = new ArrayList<>();
      for (String wtrpt : webTalkRptList) {
        webTallRpts.add(wtrpt);
      }
      // The Tcl console counts as busy from now until the queued task starts on the event thread,
      // which lowers the count again before opening.
      TclConsole.getInstance().updateBusyDepth(true);
      SwingUtilities.invokeLater(() -> {
          TclConsole.getInstance().updateBusyDepth(false);
          // A title ending in ".dcp" (compared in lower case) opens as a checkpoint; any other
          // title opens as a project. The window's views open it: they stand also while the
          // window has no project view (no project open yet).
          if (title.toLowerCase().endsWith(".dcp")) //$NON-NLS-1$
          {
              getActiveFrame().getViews().openCheckpointChecked(title, webTallRpts);
          } else {
            getActiveFrame().getViews().openProjectChecked(title, webTallRpts);
          }
      });
      break;

    case PROJECT_UPGRADE_DIALOG:
      // Here we check to see if the current user has write permission to the
      // current project
      UpgradeResult upgradeResult = new UpgradeResult(execSrc.getHandle(), false);
      // warnResult carries the answer back to the native side: 0 opens read-only, 1 when the
      // dialog is accepted without read-only, 2 cancels. A read-only project gets 0 without a
      // dialog, an unwritable working directory gets 2, and otherwise the dialog decides.
      int warnResult;
      Project2 proj = getCurrentProject();
      if (proj != null && proj.isReadOnly()) {
        warnResult = 0;
      } else if (FileUtils2.isWritablePath(AppEnvironment.getWorkingDir())) {
        String projPath = proj != null ? proj.getFileName() : null;
        OlderProjectVersionDialog upgradeDialog = new OlderProjectVersionDialog(
            getActiveFrame(), (proj != null) && proj.isInMemory(), projPath);
        upgradeDialog.showDialog();
        if (upgradeDialog.isCancelled()) {
          warnResult = 2;
        } else {
          warnResult = upgradeDialog.isReadOnlySelected() ? 0 : 1;
        }
      } else {
        warnResult = 2;
      }

      if (warnResult != 2) {
        String projPath = proj != null ? proj.getFileName() : null;
        if (projPath == null) {
          // Take the project file path from the java command line
          String projJCmd = System.getProperty("sun.java.command");
          // When no project file is known, the first .xpr in the JVM command line ends the path
          // and the scan walks back to the nearest space, which the substring keeps. E.g. for java
          // Main -f /w/p.xpr the substring is " /w/p.xpr"; without a space before it, no path is
          // taken.
          if (StringUtils2.isValid(projJCmd)) {
            int beg = -1;
            int end = -1;
            if ((end = projJCmd.indexOf(".xpr")) != -1) {
              end += 4;
              beg = end - 1;
              while (beg >= 0 && projJCmd.charAt(beg) != ' ') {
                --beg;
              }

              if (beg >= 0) {
                projPath = projJCmd.substring(beg, end); // Abs proj file path
              }
            }
          }
        }
        if (projPath != null) {
          projPath = FileUtils2.normalizePathString(projPath);
          // The part name is read from the file on disk into a native ProjectLiteData record
          // before the registry lookup.
          long pProjectLiteData = projectbasei.new_ProjectLiteData();
          projecti.ProjUtils_extractProjectData(projPath, pProjectLiteData);
          String partName = projectbasei.ProjectLiteData_getPart(pProjectLiteData);

          // Check the part in our db
          Part part = PartRegistry.findPart(partName);
          // A part missing from the registry or hidden prompts whether to continue with a default
          // part; any answer other than 0 turns the result into a cancel (2).
          if (part == null || part.isHidden()) {
            String text = "Part Not Found";
            String msg = "Part " + partName + " does not exist in the current installation. " + "Would you like to continue opening the project with a default part?";
            int confirm = CustomOptionPane.showConfirm(getActiveFrame(), msg, text, 2);
            if (confirm != 0) {
              warnResult = 2;
            }
          }
        }
      }

      // Reached on every path of this case, including the cancel paths.
      upgradeResult.setChoice(warnResult);

      break;

    case PROJECT_CONVERT_DIALOG:
      // Here 0 means convert and 1 means do not convert; on 0 the report list also receives the
      // new project's name and then its path, in that order.
      upgradeResult = new UpgradeResult(execSrc.getArgument(0), false);
      webTalkRptList = new StringList(execSrc.getArgument(1), false);
      ConvertProjectDialog prjConvtDlg = new ConvertProjectDialog(getActiveFrame().getProjectView());
      prjConvtDlg.showDialog();
      if (prjConvtDlg.canConvert()) {
        upgradeResult.setChoice(0);
        webTalkRptList.pushBack(prjConvtDlg.getProjectName());
        webTalkRptList.pushBack(prjConvtDlg.getProjectPath());
      } else {
        upgradeResult.setChoice(1);
      }
      break;

    case PROJECT_REPORT_IP_STATUS_DIALOG:
      // Looks the project up by its project handle, not the event handle, and returns early when
      // it is not open. The dialog is built later on the event thread in the project's first
      // window, and only when its design view has a canvas view.
      Project2 prj = findProjectById(execSrc.getProjectHandle());
      if (prj == null) {
        return;
      }

      SwingUtilities.invokeLater(() -> {
          Collection<ProjectWindow> frames = getFramesOf(prj);

          ProjectWindow pw = (frames.size() > 0 ? frames.iterator().next() : null);

          if (pw != null && pw.getDesignView().getCanvasView() != null) {
            IpStatusDialog ipStatusDlg = new IpStatusDialog(pw.getDesignView().getCanvasView());
            ipStatusDlg.showDialog();
          }
      });
      break;
    case START_IP_GUI:
      // The IP GUI launch is delegated with this instance and the whole notification.
      IpUpgradeLauncher.launch(this, execSrc);
      break;
    case GUI_DUMP_SHORTCUTS:
      ResourceRegistry.getInstance().dumpShortcuts();
      break;
    case PROJECT_ARCHIVE_PRE:
      // The archiving flag spans PRE to POST and suppresses PROJECT_NEW handling in between.
      projectArchiving = true;
      break;
    case PROJECT_ARCHIVE_POST:
      projectArchiving = false;
      break;
    default:
      break;
    }
  }

  private void registerFrameworkListeners() {
    // Every type handled in onEvent is registered with this object; PROJECT_NEW is registered a
    // second time, for newProjectListener, with an extra false argument.
    ConfigRegistry reg = ConfigRegistry.getInstance();
    reg.register(ConfigEventType.START_GUI, null, this);
    reg.register(ConfigEventType.STOP_GUI, null, this);
    reg.register(ConfigEventType.PROJECT_NEW, null, this);
    reg.register(ConfigEventType.PROJECT_CLOSE, null, this);
    reg.register(ConfigEventType.PROJECT_RENAME, null, this);
    reg.register(ConfigEventType.PA_SHUTDOWN, null, this);
    reg.register(ConfigEventType.START_PROGRESS_DIALOG, null, this);
    reg.register(ConfigEventType.PROJECT_OPEN_DIALOG, null, this);
    reg.register(ConfigEventType.PROJECT_UPGRADE_DIALOG, null, this);
    reg.register(ConfigEventType.PROJECT_CONVERT_DIALOG, null, this);
    reg.register(ConfigEventType.PROJECT_REPORT_IP_STATUS_DIALOG, null, this);
    reg.register(ConfigEventType.PROJECT_NEW, null, newProjectListener, false);
    reg.register(ConfigEventType.START_IP_GUI, null, this);
    reg.register(ConfigEventType.GUI_DUMP_SHORTCUTS, null, this);
    reg.register(ConfigEventType.PROJECT_ARCHIVE_PRE, null, this);
    reg.register(ConfigEventType.PROJECT_ARCHIVE_POST, null, this);
  }

  private void registerFrame(WindowHolder wa) {
    // The newly registered window becomes active at once, and a WindowFocusTracker is attached to
    // its window when one exists.
    activeFrame = (ProjectWindow)wa.getFrame();
    if (wa.getWindow() != null) {
      wa.getWindow().addWindowFocusListener(new WindowFocusTracker(this, wa));
    }
  }

  // ------------------------------------------------------------------------------------------------------------
  // Utility Functions
  // -----------------------

  /**
   * Prepare the path of a project (for on disk projects). Note: We force the XPR extension
   */
  public static String buildProjectPath(String projName, String base) {
    // Joins base and name with the unix separator and always appends .xpr; e.g. ("p", "/w") gives
    // /w/p.xpr before normalizing, and a name already ending in .xpr gets a second extension.
    return FileUtils2.normalizeString(base + FileUtils2.unixSeparator + projName + ".xpr"); //$NON-NLS-1$
  }
  // ------------------------------------------------------------------------------------------------------------

  private ArrayList<ProjectWindow> getFramesOfProject(Project2 proj) {
    // Same match as getFramesOf(Project2), typed as ArrayList for the rename case.
    ArrayList<ProjectWindow> pwl = new ArrayList<ProjectWindow>();
    for (ProjectWindow pw : guiFrames) {
      if (proj.equals(pw.getProject())) {
        pwl.add(pw);
      }
    }
    return pwl;
  }

  public ProjectView getProjectView() {
    // With a current project, returns the view of the first window showing it; with none, the
    // first window's view; null when no window matches.
    Project2 proj = getCurrentProject();
    for (ProjectWindow aCmpFrame : guiFrames) {
      if ((proj == null) || proj.equals(aCmpFrame.getProject())) {
        return aCmpFrame.getProjectView();
      }
    }
    return null;
  }

  public Project2 openProjectFile(String fileName, boolean executeCmd, Object partOrBoard) {
    // partOrBoard must be a Part, a Board or null; its native id, or 0 for null, goes to the
    // native open command.
    assert (partOrBoard instanceof Part) || (partOrBoard instanceof Board)
        || (partOrBoard == null);

    long initTime = Clock.currentNanos();

    long rsb = 0;
    long pb = partOrBoard != null ? ((NativeObject)partOrBoard).getNativeId() : 0;
    // Lab tools opens through saltcmdsi and other modes through prjcmdsi; both return a native
    // handle that is 0 on failure.
    if (AppEnvironment.isLabTools()) {
      rsb = saltcmdsi.SALTCmds_openProject(fileName, executeCmd, pb);
    } else {
      rsb = prjcmdsi.ProjectCmds_openProject(fileName, executeCmd, pb);
    }

    AppEnvironment.logIfDebug("*** ran ProjectCmds_openProject: " + (Clock.currentNanos() - initTime));
    // On success the result is read back from openProjects rather than from the handle, so it is
    // the project most recently appended there.
    if (rsb == 0) {
      return null;
    } else {
      return getLastOpenedProject();
    }
  }

  //
  // This method will create the project directory
  // if it can be created. It will also check to to verify
  // if the directory is indeed writable.
  // returns Canonical path of the project directory.
  //
  public static String ensureProjectDirectory(String projDir) throws CommandFailedException {
    // An existing path must be a writable directory, while a path created here by mkdirs is not
    // checked for write access. An exception from mkdirs counts the same as a false return.
    File fProjDir = new File(projDir);
    if (fProjDir.exists()) {
      if (!fProjDir.isDirectory()) {
        throw new CommandFailedException("Invalid project directory specified: '" + projDir +
            "' is a file");
      } else if (!FileUtils2.isWritableFile(fProjDir)) {
        throw new CommandFailedException("Cannot write to directory: '" + projDir + "'");
      }
    } else {
      boolean res;
      try {
        res = fProjDir.mkdirs();
      } catch (Exception e) {
        res = false;
      }
      if (!res) {
        throw new CommandFailedException(
            "Unable to create project directory: '" + projDir + "'");
      }
    }

    projDir = FileUtils2.getCanonicalPathOf(fProjDir);
    return projDir;
  }

  public Project2 createProjectFull(String prjName, String prjDir,
      Part part, Board board, boolean forceReplace,
      BoardConnections boardConnections18B) throws CommandFailedException {
    long nsbRC = 0;

    StringBuffer buff = new StringBuffer();
    // forceReplace bypasses the name check; without it, an invalid name throws with the
    // validator's reason appended.
    if (!ProjectNameValidator.isValidName(prjName, buff) && !forceReplace) {
      throw new CommandFailedException("Illegal project name '" +
          prjName + "': " + buff);
    }

    // The directory is created or checked before any native call, and prjDir becomes its canonical
    // path.
    prjDir = ensureProjectDirectory(prjDir);

    // A null board or part is passed as native id 0.
    long boardNativeid = 0;
    if (board != null) {
      boardNativeid = board.getNativeId();
    }
    long partNativeId = 0;
    if (part != null) {
      partNativeId = part.getNativeId();
    }

    // Lab tools creates through LabToolsCommands with name and directory only; part, board and
    // connections are not passed, and no result check follows.
    if (AppEnvironment.isLabTools()) {
      LabToolsCommands.createProjectLite(prjName, prjDir);
    } else { // create new project
      // A non-empty connection set picks the board-connections variant; a zero result from either
      // call returns null.
      if ((boardConnections18B != null) && !boardConnections18B.isEmpty()) {
        nsbRC = prjcmdsi.ProjectCmds_createProjectWithBoardConnections(prjName, prjDir,
            partNativeId, boardNativeid, forceReplace, boardConnections18B.getNativeId());
      } else {
        nsbRC = prjcmdsi.ProjectCmds_createProject(prjName, prjDir, partNativeId, boardNativeid,
          forceReplace);
      }
      if (nsbRC == 0) {
        return null;
      }
    }
    // The new project is read back as the last open project before its core-container setting is
    // synced.
    Project2 prj = getLastOpenedProject();

    ProjectActions.syncCoreContainerSetting(prj);

    return prj;
  }

  /**
   * Return a proper reference to an existing project.
   *
   * @param projectName the name of a project
   * @return a reference to a project (CommandFailedException otherwise)
   */
  public Project2 requireProject(String projectName) throws CommandFailedException {
    if (projectName == null) {
      throw new CommandFailedException("Missing argument: -project");
    }

    // Goes through findProjectByName, so in analyzer mode any name resolves while a project is
    // open.
    Project2 prj = findProjectByName(projectName);
    if (prj == null) {
      throw new CommandFailedException("Invalid project name: " + projectName);
    }

    return prj;
  }

  synchronized void addOpenProject(Project2 proj) {
    // Appends without a duplicate check; getLastOpenedProject then returns this project.
    openProjects.add(proj);
  }

  /**
   * Registers the observer of an open project with the program: it hears the program's events (the
   * projects opened and closed, see addListener) while its project is open.
   */
  public void addOpenProject(ClusterEventListener observer) {
    addListener(observer);
  }

  public ProjectWindow getActiveFrame() {
    return activeFrame;
  }

  public Project2 getActiveProject() {
    // Project of the active window; null when there is no active window or it holds no project.
    if (activeFrame == null) {
      return null;
    }

    return activeFrame.getProject();
  }

  /**
   * Shortcut to get the canvas of the active frame
   */
  public ProjectView getActiveFrameCanvas() {
    return getActiveFrame() == null ? null : getActiveFrame().getProjectView();
  }

  public void refreshFrames() {
    for (ProjectWindow pw : getFramesOf()) {
      pw.refreshActions();
    }
  }

  public void repaintFrames() {
    // Unlike refreshFrames, this also refreshes each window's display before its actions.
    for (ProjectWindow pw : getFramesOf()) {
      pw.refreshDisplay();
      pw.refreshActions();
    }
  }

  public void repaint() {
    for (ProjectWindow pw : getFramesOf()) {
      pw.repaint();
    }
  }

  public void updateFrames() {
    for (ProjectWindow pw : getFramesOf()) {
      pw.updateTitle();
    }
  }

  //------------------------------------------------------------------------------
  public String getProjectsRoot() {
    // A stored root is decoded from the special-character encoding that setProjectsRoot applies;
    // with no stored value, the default root under the install home is used.
    String projectsRoot = settings.getString("PROJECTS_ROOT", null);
    if (projectsRoot == null) {
      return getDefaultProjectsRoot();
    } else {
      projectsRoot = FileUtils2.decodeSpecialChars(projectsRoot);
    }
    return projectsRoot;
  }

  public static String getProjectsRootFrom(Preferences settings) {
    // Static twin of getProjectsRoot for callers that hold only a Preferences.
    String projectsRoot = settings.getString("PROJECTS_ROOT", null);
    if (projectsRoot == null) {
      return getDefaultProjectsRoot();
    } else {
      projectsRoot = FileUtils2.decodeSpecialChars(projectsRoot);
    }
    return projectsRoot;
  }

  public void setProjectsRoot(String projectsRoot, String defaultName) {
    // Ignores an empty value, a value starting with ~ or $, and a path that does not exist.
    if ((!StringUtils2.isValid(projectsRoot)) || projectsRoot.startsWith("~")
        || projectsRoot.startsWith("$")) {
      return;
    }

    File dir = new File(projectsRoot);
    if (!dir.exists()) {
      return;
    }

    // When the root ends with the default project's base name, its parent is stored instead; e.g.
    // root /w/proj_1 with a default whose base name is proj_1 stores /w. The test is a plain
    // suffix, so /w/myproj_1 matches too.
    if (StringUtils2.isValid(defaultName) && (dir.getParentFile() != null)) {
      String defaultBase = FileUtils2.getNameWithoutExtension(defaultName);
      if (StringUtils2.isValid(defaultBase)) {
        if (projectsRoot.endsWith(defaultBase)) {
          projectsRoot = dir.getParent();
        }
      }
    }

    // Stored encoded and written out at once.
    projectsRoot = FileUtils2.encodeSpecialChars(projectsRoot);
    settings.setPreference("PROJECTS_ROOT", projectsRoot);
    settings.store();
  }

  public static String getDefaultProjectsRoot() {

    // Example: home /h with projectsDirName App_Projects gives /h/App_Projects.
    String dirName = projectsDirName;

    return AppEnvironment.getInstallInfo().getHomeDir() + FileUtils2.unixSeparator + dirName;
  }

  public ProjectVersion checkProjectVersion(String projPath) throws CommandFailedException {
    // Lab tools reports every path as the present version without reading it; other modes map the
    // native version code through ProjectVersion.fromCode, using the manager kept from
    // construction.
    if (AppEnvironment.isLabTools()) {
      return ProjectVersion.PRESENT;
    }

    return ProjectVersion.fromCode(projecti.ProjectMgr_checkVersionOnDisk(projectMgr.getNativeId(), projPath));
  }

  //------------------------------------------------------------------------------
  // Framework listener methods
  //------------------------------------------------------------------------------

  @Override
  public void accepts(FrameworkEvent e) {

    // Only type 200 is handled: every window's dockable bar manager and docking manager update
    // their component tree UI, and any other type is ignored.
    switch (e.getType()) {
    case 200:
      for (ProjectWindow aCmpFrame : getFramesOf()) {
        aCmpFrame.getDockableBarManager().updateComponentTreeUI();
        aCmpFrame.getDockingManager().updateComponentTreeUI();
      }
      break;
    default:
      ;
    }
  }

  // ------------------------------------------------------------------------------------------------------------
  //
  public synchronized boolean isInitialized() {
    // isInitialized, isFinished and setFinished synchronize on the instance, so the flag written
    // by close on one thread is seen by runApplication's polling on another.
    return initialized;
  }

  public synchronized boolean isFinished() {
    return finished;
  }

  private synchronized void setFinished(boolean state) {
    finished = state;
  }

  //
  // This is a check that the application executes when launching
  // to make sure there are not errors pending.
  //
  boolean checkPendingErrors(ProjectWindow aFrame) {

    // Collects error messages under the root message source, filtered by the current project's
    // directory, or by an empty string when no project is current.
    MessageCount msgCount = new MessageCount(messagemanageri.getRootMsgSrcHandle());
    String projectDirectory = (getCurrentProject() != null)
        ? getCurrentProject().getDirectoryName()
        : "";

    ErrorRecord errRecord = msgCount.collect(MessageType.ERROR, true, false, projectDirectory);
    // Startup passes silently only when there are no errors and showing startup messages is off;
    // with that option on, the dialog appears even with no errors.
    if (!AppEnvironment.isShowStartupMessages() && errRecord.size() == 0) {
      return true; // startup is OK
    } else { // We have startup errors, prompt the user
      // Any error text containing restart marks the errors fatal. Fatal errors or a cancelled
      // dialog disable timers, cancel background tasks and terminate with -1, returning false.
      boolean fatal = errRecord.getMessages().toString().contains("restart");
      StartupErrorDialog errDlg = new StartupErrorDialog(
          aFrame, aFrame.getDesignView(), errRecord, fatal);

      errDlg.showDialog();

      if (fatal) {
        AnimationTimer.setDisableAllTimers(true);
        BackgroundTask.cancelAll();
        AppEnvironment.terminate(-1, false, false, false);
        return false;
      } else if (errDlg.isCancelled()) {
        AnimationTimer.setDisableAllTimers(true);
        BackgroundTask.cancelAll();
        AppEnvironment.terminate(-1, false, false, false);
        return false;
      }
    }
    return true;
  }

  void showTimerDialog(ProjectWindow pf) {
    new ProjectSettingsDialog(pf).showDialog();
  }

  public DesignView getViewOfActiveFrame() {
    return getActiveFrame() == null ? null : getActiveFrame().getDesignView();
  }

  public ProjectWindow getFrameForProject(Project2 proj) {
    // Matches by reference (==), not equals, so a different Project2 wrapper for the same project
    // finds no window; null gives null.
    if (proj == null) {
      return null;
    }
    for (ProjectWindow aGuiFrame : guiFrames) {
      if (aGuiFrame.getProject() == proj) {
        return aGuiFrame;
      }
    }
    return null;
  }

  /**
   * The window of the project whose design has the floorplan (a job of the design, such as a
   * validation, finds the window to prompt in this way), or null.
   */
  public ProjectWindow getFrameForProject(ui.data.floorplan.Floorplan floorplan) {
    if (floorplan == null) {
      return null;
    }
    // Windows without a project or without design data are skipped; the floorplan is compared with
    // equals.
    for (ProjectWindow aGuiFrame : guiFrames) {
      Project2 project = aGuiFrame.getProject();
      ui.data.prefs.DesignData design = project != null ? project.getDesignData() : null;
      if (design != null && floorplan.equals(design.getFloorplan())) {
        return aGuiFrame;
      }
    }
    return null;
  }

  public boolean hasFrameForProject(Project2 proj) {
    // Also matches by reference but has no null guard: passing null gives true when some window
    // holds no project, whereas getFrameForProject(null) returns null.
    for (ProjectWindow aGuiFrame : guiFrames) {
      if (aGuiFrame.getProject() == proj) {
        return true;
      }
    }
    return false;
  }

  public Project2 getCurrentProject() {
    // The manager holds the current project's native id: 0 means none, and any other id is
    // resolved among the open projects, analyzer fallback included.
    long projNsb = getProjectMgr().getCurrentProject();
    return (projNsb != 0) ? findProjectById(projNsb) : null;
  }

  public ProjectManager getProjectMgr() {
    // Builds a new wrapper on each call around the global native manager; lab tools uses the
    // project-base global manager through getVivadoProjectMgr instead.
    return AppEnvironment.isLabTools() == false ?
        new ProjectManager(projecti.ProjectMgr_getGlobal(), false) :
        getVivadoProjectMgr();
  }

  public ProjectManager getVivadoProjectMgr() {
    return new ProjectManager(projectbasei.ProjectMgrMgr_getGlobalMgr(), true);
  }

  public void removeProjectFromMgr(Project2 proj) {
    getProjectMgr().removeProject(proj);
  }

  /**
   * Takes the observer of a project that closes off the program's events: the counterpart of
   * addOpenProject(ClusterEventListener).
   */
  public void removeProjectFromMgr(ClusterEventListener observer) {
    removeListener(observer);
  }

  //------------------------------------------------------------------------------
  //
  public RecentProjects getRecentProjects() {
    // Null after resetGuiState(false), as are the three getters that follow.
    return recentProjects;
  }

  public RecentCheckpoints getSessionState() {
    return sessionState;
  }

  public RecentFiles getErrorMonitor() {
    return errorMonitor;
  }

  public RecentIpList getBoardManager() {
    return boardManager;
  }

  // ------------------------------------------------------------------------------------------------------------
  // Module Managers
  //

  public SummaryFileDatabase getSourceManager() {
    // Null unless createDesignModules ran, which happens only in the constructor in analyzer mode;
    // the same holds for the module getters below.
    return sourceManager;
  }

  public RunRegistry getBitstreamDb() {
    return bitstreamDb;
  }

  public RunConfigList getWaveformManager() {
    return waveformManager;
  }

  public SummaryCollection getIpCatalog() {
    return ipCatalog;
  }

  public ReportManager getDeviceInfo() {
    return deviceInfo;
  }

  public FileIndex getTaskPool() {
    return taskPool;
  }

  private static void startPlanAhead(String args[]) {
    // Runs startUp on the instance the caller just created; the arguments reach the startup
    // commands through startupArgs.
    instance.startUp();
  }

  /**
   * Registers a ShutdownTask for this instance with the runtime; startGui calls this on each
   * start.
   */
  private void addShutdownHook2() {
    (Runtime.getRuntime()).addShutdownHook(new ShutdownTask(this));
  }

  final void cleanupAfterStop() {
    // Resets the logging setup and terminates every server the ServerRegistry tracks.
    ErrorLogger.reconfigureLogging();
    ServerRegistry.terminateAll();
  }

  /**
   * resetSession true (from stopGui) keeps the recent lists, manager and listeners for a later
   * start; false (from jvmStopped in regression mode) drops them as well. Both clear the window
   * and project lists, the active window, native resources and the common cache.
   */
  private void resetGuiState(boolean resetSession) {

    SyntaxCheckManager.cleanup();
    ServerRegistry.terminateAll();

    if (AppEnvironment.isVitisAnalyzer()) {
      AnalyzerState.reset(resetSession);
    }

    if (!resetSession) {
      recentProjects = null;
      sessionState = null;
      boardManager = null;
      errorMonitor = null;
      projectMgr = null;
      if (!listenerRegistry.getListeners().isEmpty()) {
        listenerRegistry.cleanup();
      }
    }

    if (guiFrames != null && !guiFrames.isEmpty()) {
      guiFrames.clear();
    }

    if (openProjects != null && !openProjects.isEmpty()) {
      openProjects.clear();
    }

    activeFrame = null;
    AppEnvironment.releaseNativeResources();
    CommonCache.cleanup();
  }

  private void createDesignModules() {
    // Builds all six module managers; called only from the constructor in analyzer mode.
    ipCatalog = new SummaryCollection();
    deviceInfo = new ReportManager();
    waveformManager = new RunConfigList();
    bitstreamDb = new RunRegistry();
    sourceManager = new SummaryFileDatabase();
    taskPool = new FileIndex();
  }

  private void registerIdleHandler() {
    // Starts the memory monitor and attaches a MemoryListener bound to this instance; close later
    // cleans the monitor up.
    MemoryMonitor.start();
    MemoryMonitor.addListener(new MemoryListener(this));
  }

  /**
   * Registers the frame that a launcher opened for the owner (see registerFrame).
   */
  static void registerFrame(PlanAhead owner, WindowHolder holder) {
    owner.registerFrame(holder);
  }

  /**
   * Runs the exit task of a window: later, on the event thread, once the current event is done,
   * or at once.
   */
  public void requestExit(boolean later, Runnable exitTask) {
    if (later) {
      SwingUtilities.invokeLater(exitTask);
    } else {
      exitTask.run();
    }
  }

  // -------------------------------------------------------------------------
  // Forms the windows and the commands call
  // -------------------------------------------------------------------------

  /** The open main windows. */
  public Collection<ProjectWindow> getAllFrames() {
    // This and the two getters below return the same live list as getFramesOf(), not a copy.
    return getFramesOf();
  }

  /** The open main windows. */
  public Collection<ProjectWindow> getProjectWindows() {
    return getFramesOf();
  }

  /** The open main windows. */
  public Collection<ProjectWindow> getWindows() {
    return getFramesOf();
  }

  /** The design view of the active window, or null. */
  public ProjectView getCanvasOfActiveFrame() {
    return getActiveFrameCanvas();
  }

  /**
   * Whether the program may exit now: not while it is still starting, and not while a Tcl command
   * runs.
   */
  public boolean canExit() {
    return isInitialized() && !TclConsole.getInstance().isBusy();
  }

  /** Opens the project file; see {@link #openProjectFile}. */
  public Project2 openProject(String fileName, boolean executeCmd, Object partOrBoard) {
    return openProjectFile(fileName, executeCmd, partOrBoard);
  }

  /**
   * Creates a project on the given part or board, with the board's connections of the set when
   * one is given; see {@link #createProjectFull}.
   */
  public Project2 createProject(String prjName, String prjDir, Part part, Board board,
      boolean forceReplace, BoardConnectionSet connections) throws CommandFailedException {
    // A null set passes no connections; otherwise the set's handle is wrapped as BoardConnections,
    // which createProjectFull uses only when it is non-empty.
    BoardConnections boardConnections =
        (connections == null) ? null : new BoardConnections(connections.getHandle());
    return createProjectFull(prjName, prjDir, part, board, forceReplace, boardConnections);
  }
}
