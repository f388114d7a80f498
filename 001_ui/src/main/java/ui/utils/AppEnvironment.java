package ui.utils;

import ui.frmwork.str.ActionRunner;
import ui.views.codeview.CodeView;
import ui.ProjectWindow;
import ui.PlanAhead;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.data.common.AppMode;
import ui.data.common.AppPaths;
import ui.data.containers.DbObject;
import ui.frmwork.BackgroundTask;
import ui.frmwork.driveri;

/**
 * The environment the program runs in: the operating system, the folders it uses, the process,
 * the modes it was started in, its own state (GUI shown, busy, shutting down, ...), and its
 * message output (console and log).
 *
 * <p>Modes and features that the host sets for the whole run are read from the process
 * environment, where the host puts them, as RDI_[NAME] (true when set to anything but "0",
 * "false" or "no"), or from the Java system property rdi.[name].
 */
public class AppEnvironment {

	/** The locale the program shows its texts in. */
	public static final Locale locale = Locale.getDefault();

	private static final Logger logger = Logger.getLogger("ui");
	/**
	 * Lowercased with the root locale so that locale rules, such as Turkish dotted and dotless i,
	 * cannot change the name's letters.
	 */
	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
	private static final String APP_NAME_DEFAULT = "Design Tool";

	// ---------------------------------------------------------------------------------------------
	// State that the program sets

	private static volatile boolean guiMode;
	private static volatile boolean guiStarted;
	private static volatile boolean stoppingGui;
	private static volatile boolean busy;
	private static volatile String busyStateName;
	private static volatile boolean shuttingDown;
	private static volatile boolean exiting;
	private static volatile int exitCode;
	private static volatile boolean suppressNotifications;
	private static volatile boolean suppressDialogs;
	private static volatile boolean eventDispatching;
	/**
	 * Starts from the host's setting; setLabToolsStandalone can override it later in the run.
	 */
	private static volatile boolean labToolsStandalone = envFlag("LABTOOLS_STANDALONE_MODE");
	private static volatile boolean flagC;
	private static volatile boolean flagZ = true;
	private static volatile boolean quickHelpAvailable;
	private static volatile boolean boardProject;
	private static volatile boolean projectClosing;
	private static volatile boolean unsupportedPart;
	private static volatile boolean projectsLoaded;
	private static volatile boolean autoSave;
	private static volatile int runIndex = -1;
	private static volatile String layoutDirectory;
	private static volatile long cacheRefreshTime;
	private static volatile boolean licenseCheckPending;
	private static final List<Predicate<Object>> guiPredicates = new CopyOnWriteArrayList<>();
	private static final Map<String, String> preferences = new java.util.concurrent.ConcurrentHashMap<>();
	private static final Map<Window, Object> windowRecords = new java.util.concurrent.ConcurrentHashMap<>();
	private static final List<Object> projectWindows = new CopyOnWriteArrayList<>();
	private static volatile boolean commandRunning;
	private static final List<Runnable> tasksWhenReady = new CopyOnWriteArrayList<>();

	/** The session of the design database (see {@link #getSession()}); null before the database starts. */
	public static volatile AppPaths currentSession;

	private AppEnvironment() {
	}

	// ---------------------------------------------------------------------------------------------
	// Flags from the host

	/** True when RDI_[name] is set in the environment (not to 0, false or no), or rdi.[name] is true. */
	private static boolean envFlag(String name) {
		// An environment value wins over the property, even when it turns the flag off.
		String value = System.getenv("RDI_" + name);
		if (value == null) {
			// The property name is the lowercase name with underscores turned into dots:
			// LABTOOLS_STANDALONE_MODE is read as rdi.labtools.standalone.mode.
			value = System.getProperty("rdi." + name.toLowerCase(Locale.ROOT).replace('_', '.'));
		}
		if (value == null) {
			return false;
		}
		String v = value.trim().toLowerCase(Locale.ROOT);
		// Case and surrounding blanks are ignored, so " FALSE " is off; any other value turns the
		// flag on.
		return !(v.equals("0") || v.equals("false") || v.equals("no"));
	}

	private static String envValue(String name) {
		String value = System.getenv("RDI_" + name);
		// Same lookup as envFlag but returns the raw value; null when neither source is set.
		return value != null ? value : System.getProperty("rdi." + name.toLowerCase(Locale.ROOT).replace('_', '.'));
	}

	// ---------------------------------------------------------------------------------------------
	// Operating system and machine

	public static boolean isWindows() {
		return OS_NAME.startsWith("windows");
	}

	public static boolean isWindows10() {
		// Windows 11 counts here as well.
		return OS_NAME.startsWith("windows 10") || OS_NAME.startsWith("windows 11");
	}

	public static boolean isWindowsXP() {
		return OS_NAME.equals("windows xp");
	}

	public static boolean isLinux() {
		return OS_NAME.startsWith("linux");
	}

	public static boolean is64BitArch() {
		// Any architecture name containing "64" counts, such as amd64, x86_64 or aarch64.
		return System.getProperty("os.arch", "").contains("64");
	}

	public static boolean is32BitArch() {
		return !is64BitArch();
	}

	/** The heap may grow past 2 GB, which only a 64-bit virtual machine allows. */
	public static boolean hasLargeHeap() {
		// 2 GB here is 2147483648 bytes, and the heap must be strictly larger. With no limit set,
		// maxMemory is Long.MAX_VALUE and this is true.
		return Runtime.getRuntime().maxMemory() > 2L * 1024 * 1024 * 1024;
	}

	/** The Linux distribution's name, from /etc/os-release; the OS name and version elsewhere. */
	public static String getLinuxDistribution() {
		if (isLinux()) {
			Path release = Paths.get("/etc/os-release");
			try {
				// Files.readAllLines reads UTF-8, and a decoding failure is an IOException, so it
				// also ends in the fallback.
				for (String line : Files.readAllLines(release)) {
					if (line.startsWith("PRETTY_NAME=")) {
						// All quotes are removed and the value is trimmed: PRETTY_NAME="Example
						// Linux 1.0" gives Example Linux 1.0.
						return line.substring("PRETTY_NAME=".length()).replace("\"", "").trim();
					}
				}
			} catch (IOException e) {
				// Falls back on the Java system properties below.
			}
		}
		// Reached without the file, on a read error, or when no PRETTY_NAME line exists.
		return System.getProperty("os.name") + " " + System.getProperty("os.version");
	}

	public static boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}

	public static boolean isHeadlessDisplay() {
		return GraphicsEnvironment.isHeadless();
	}

	/** The X display is on another machine (DISPLAY names a host), as over ssh. */
	public static boolean isRemoteDisplay() {
		String display = System.getenv("DISPLAY");
		// ":0" and "unix:0" are local displays; a host part, as in "localhost:10.0" from ssh
		// forwarding, counts as remote.
		return display != null && !display.isEmpty() && !display.startsWith(":") && !display.startsWith("unix:");
	}

	/** The id of this process (process ids fit in an int on the systems the tool runs on). */
	public static int getPid() {
		// The long pid is cast to int, so only values that fit in an int come out unchanged.
		return (int) ProcessHandle.current().pid();
	}

	public static String getUserName() {
		return System.getProperty("user.name");
	}

	public static Charset getCharset() {
		return Charset.defaultCharset();
	}

	public static Locale getLocale() {
		return locale;
	}

	public static String getEnv(String name) {
		return System.getenv(name);
	}

	public static Map<String, String> getAllEnvironment() {
		return System.getenv();
	}

	public static boolean isEventThread() {
		return SwingUtilities.isEventDispatchThread();
	}

	/** Pauses the calling thread; an interrupt ends the pause early and stays set. */
	public static void sleep(int milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that catching the exception cleared, so callers can
			// still see it.
			Thread.currentThread().interrupt();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Folders

	public static String getHomeDirectoryPath() {
		return System.getProperty("user.home");
	}

	public static String getHomePath() {
		return getHomeDirectoryPath();
	}

	public static String getWorkingDirectoryPath() {
		return System.getProperty("user.dir");
	}

	public static String getWorkingDir() {
		return getWorkingDirectoryPath();
	}

	public static File getWorkingDirectory() {
		return new File(getWorkingDirectoryPath());
	}

	public static String getTempDirPath() {
		return System.getProperty("java.io.tmpdir");
	}

	public static String getDesktopPath() {
		return new File(getHomeDirectoryPath(), "Desktop").getPath();
	}

	/** The user's documents folder: Documents in the home folder (the home folder without one). */
	public static String getDefaultDocumentsPath() {
		File documents = new File(getHomeDirectoryPath(), "Documents");
		// Falls back to the home folder when Documents is missing or is not a folder.
		return documents.isDirectory() ? documents.getPath() : getHomeDirectoryPath();
	}

	/** The Downloads folder on Windows, or null elsewhere or when there is none. */
	public static String getWindowsDownloadsPath() {
		if (!isWindows()) {
			return null;
		}
		File downloads = new File(getHomeDirectoryPath(), "Downloads");
		return downloads.isDirectory() ? downloads.getPath() : null;
	}

	/** The folder of the program's own settings: RDI_CONFIG_DIR, else .designtool in the home folder. */
	public static String getConfigDirectory() {
		String configured = envValue("CONFIG_DIR");
		// RDI_CONFIG_DIR or the property rdi.config.dir, taken as given with no check that it
		// exists.
		return configured != null ? configured : new File(getHomeDirectoryPath(), ".designtool").getPath();
	}

	/** The installation: RDI_ROOT when the host set it, else the working folder. */
	public static String getRootPath() {
		String root = envValue("ROOT");
		return root != null ? root : getWorkingDirectoryPath();
	}

	/**
	 * The folder of the user's settings of this installation (the session's preferences folder,
	 * else the configuration folder), ending in a separator: the callers append the names of the
	 * settings files (the preferences, the waveform settings) to it.
	 */
	public static String getInstallRootPath() {
		AppPaths session = getSession();
		String directory = (session != null) ? session.getPrefsDirectory() : getConfigDirectory();
		// Adds the separator only when it is missing: "/x/prefs" becomes "/x/prefs/", and
		// "/x/prefs/" stays the same.
		return directory.endsWith(File.separator) ? directory : directory + File.separator;
	}

	/** The base installation under the root: RDI_BASEROOT, else the root. */
	public static String getBaseRootPath() {
		String base = envValue("BASEROOT");
		return base != null ? base : getRootPath();
	}

	/** The root of the tools' environment: RDI_APPROOT, else the root. */
	public static String getEnvRootPath() {
		String root = envValue("APPROOT");
		return root != null ? root : getRootPath();
	}

	/** Where the program keeps window layouts (set at start; the config folder until then). */
	public static String getLayoutDirectory() {
		// Setting null goes back to the configuration folder.
		return layoutDirectory != null ? layoutDirectory : getConfigDirectory();
	}

	public static void setLayoutDirectory(String path) {
		layoutDirectory = path;
	}

	/** XRT_HOME, the runtime's installation, is set. */
	public static boolean hasXrtHome() {
		String xrt = System.getenv("XRT_HOME");
		return xrt != null && !xrt.isEmpty();
	}

	/** The xrt.ini folder: XRT_INI_PATH when set, else the working folder. */
	public static String getXrtIniPath() {
		String path = System.getenv("XRT_INI_PATH");
		return path != null ? path : getWorkingDirectoryPath();
	}

	public static boolean isVitisHomeDefined() {
		String home = System.getenv("SOFTWARE_PLATFORM_HOME");
		return home != null && !home.isEmpty();
	}

	/** The AI Engine compiler's binaries, under SOFTWARE_PLATFORM_HOME/aietools/bin, or null without it. */
	public static String getCardanoBinPath() {
		String home = System.getenv("SOFTWARE_PLATFORM_HOME");
		return home == null ? null : new File(new File(home, "aietools"), "bin").getPath();
	}

	/** The platform repositories: PLATFORM_REPO_PATHS. */
	public static String getPlatformRepoPaths() {
		String paths = System.getenv("PLATFORM_REPO_PATHS");
		// Never null, so callers can trim and split it directly.
		return paths == null ? "" : paths;
	}

	public static boolean hasPlatformRepo() {
		// A value of blanks only counts as no repository.
		return !getPlatformRepoPaths().trim().isEmpty();
	}

	// ---------------------------------------------------------------------------------------------
	// Product

	/** The product's name: RDI_APPNAME as the host sets it, else the default name. */
	public static String getAppName() {
		String name = envValue("APPNAME");
		// RDI_APPNAME wins even in the lab edition.
		if (name != null) {
			return name;
		}
		if (isLabTools()) {
			return APP_NAME_DEFAULT + " Lab Edition";
		}
		return APP_NAME_DEFAULT;
	}

	/** The product kind as the logs name it: ProjectFileView's name of the lab edition, the analyzer, xpp or the default. */
	public static String getProductKind() {
		// The order decides when several modes are set: lab tools first, then the analyzer, then
		// xpp.
		if (isLabTools()) {
			return ui.utils.files.ProjectFileView.vivadoLabExt;
		}
		if (isVitisAnalyzer()) {
			return ui.utils.files.ProjectFileView.vitisAnalyzerExt;
		}
		if (isXpp()) {
			return "xpp";
		}
		return ui.utils.files.ProjectFileView.vivadoExt;
	}

	/** The version shown after the product name: RDI_VERSION (with a leading space), or nothing. */
	public static String getVersionString() {
		String version = envValue("VERSION");
		// The leading space lets callers append it to the name directly, so getAppName() +
		// getVersionString() gives just the name when no version is set.
		return version == null ? "" : " " + version;
	}

	public static String getVendorUrl() {
		return java.util.Objects.toString(envValue("VENDOR_URL"), ""); // RDI_VENDOR_URL or rdi.vendor.url; empty when unset
	}

	public static String getWebBase() {
		return getVendorUrl();
	}

	public static boolean isLabTools() {
		return labToolsStandalone || envFlag("LABTOOLS");
	}

	public static boolean isLabtools() {
		return isLabTools();
	}

	public static void setLabToolsStandalone(boolean standalone) {
		labToolsStandalone = standalone;
	}

	public static boolean isVitisAnalyzer() {
		return envFlag("ANALYZER");
	}

	public static boolean isVitisAnalyzerMode() {
		return isVitisAnalyzer();
	}

	public static boolean isVitisAnalyzerAlias() {
		return isVitisAnalyzer();
	}

	public static boolean isAnalyzerMode() {
		return isVitisAnalyzer();
	}

	public static boolean isAnalyzerAlias() {
		return isVitisAnalyzer();
	}

	public static boolean isXpp() {
		return envFlag("XPP");
	}

	public static boolean isXppMode() {
		return isXpp();
	}

	public static boolean isVorplex() {
		return envFlag("VORPLEX");
	}

	public static boolean isVorplexEnabled() {
		return isVorplex();
	}

	public static boolean isWaveform() {
		return envFlag("WAVEFORM");
	}

	public static boolean isSystemView() {
		return envFlag("SYSTEM_VIEW");
	}

	public static boolean isEducational() {
		return envFlag("EDUCATIONAL");
	}

	/** Started by java rather than by the native host program (which sets RDI_JAVALAUNCH). */
	public static boolean isStartedFromJava() {
		return !envFlag("JAVALAUNCH");
	}

	public static boolean isEmbedded() {
		return envFlag("EMBEDDED");
	}

	public static boolean isEmbeddedGui() {
		return isEmbedded();
	}

	public static boolean isEmbeddedMode() {
		return isEmbedded();
	}

	public static boolean isStandalone() {
		return envFlag("STANDALONE");
	}

	public static boolean isStandaloneMode() {
		return isStandalone();
	}

	public static boolean isViewerMode() {
		return envFlag("VIEWER_MODE");
	}

	/** The lite edition: the educational one, whose toolbar has the Lite commands (RDI_EDUCATIONAL). */
	public static boolean isLiteMode() {
		return isEducational();
	}

	public static boolean isReducedMode() {
		return envFlag("REDUCED_MODE");
	}

	public static boolean isLightweightMode() {
		return envFlag("LIGHTWEIGHT_MODE");
	}

	public static boolean isVsiMode() {
		return envFlag("VSI_MODE");
	}

	public static boolean isRtlOnlyMode() {
		return envFlag("RTL_ONLY_MODE");
	}

	public static boolean isSummaryMode() {
		return envFlag("SUMMARY_MODE");
	}

	public static boolean isMockMode() {
		return envFlag("MOCK_MODE");
	}

	/** Restricted: the host limits what the user may change (RDI_RESTRICTED). */
	public static boolean isRestricted() {
		return envFlag("RESTRICTED");
	}

	public static boolean isNotRestricted() {
		return !isRestricted();
	}

	public static boolean isRestrictedTcl() {
		return envFlag("RESTRICTED_TCL");
	}

	// ---------------------------------------------------------------------------------------------
	// Run modes

	public static boolean isRegressionMode() {
		return envFlag("REGRESSION");
	}

	public static boolean isTestMode() {
		// Regression mode implies test mode, and also suppresses the splash screen and runs
		// synchronously (below).
		return envFlag("TEST_MODE") || isRegressionMode();
	}

	public static boolean isRobotMode() {
		return envFlag("ROBOT");
	}

	/** Runs without confirmations (regressions and robot replays). */
	public static boolean skipConfirmations() {
		return isRegressionMode() || isRobotMode();
	}

	public static boolean isMjaFlag() {
		return envFlag("MJA");
	}

	public static boolean isReportFlagV() {
		return envFlag("REPORT_V");
	}

	public static boolean isDebug() {
		return envFlag("DEBUG");
	}

	public static boolean isDebugMode() {
		return isDebug();
	}

	public static boolean isDebugEnabled() {
		return isDebug();
	}

	public static boolean isDebugTempFiles() {
		return envFlag("DEBUG_TEMP_FILES");
	}

	public static boolean isVerbose() {
		return envFlag("VERBOSE");
	}

	public static boolean isVerboseMode() {
		return isVerbose();
	}

	public static boolean isEchoEnabled() {
		return envFlag("ECHO");
	}

	public static boolean isDeveloperBuild() {
		return envFlag("DEVELOPER_BUILD");
	}

	public static boolean isInternalBuild() {
		return isDeveloperBuild();
	}

	public static boolean isDeveloperMode() {
		return envFlag("DEVELOPER_MODE");
	}

	public static boolean isExpertMode() {
		return envFlag("EXPERT_MODE");
	}

	public static boolean isAdvancedMode() {
		return envFlag("ADVANCED_MODE");
	}

	public static boolean isProfilingEnabled() {
		return envFlag("PROFILING");
	}

	public static boolean isClassProfilingEnabled() {
		return envFlag("CLASS_PROFILING");
	}

	public static boolean isResourceDebugEnabled() {
		return envFlag("RESOURCE_DEBUG");
	}

	public static boolean isShowingResourceKeys() {
		return envFlag("SHOW_RESOURCE_KEYS");
	}

	public static boolean isPrintMissingResourcesFlag() {
		return envFlag("PRINT_MISSING_RESOURCES");
	}

	public static boolean isSimulationDebugEnabled() {
		return envFlag("SIMULATION_DEBUG");
	}

	public static boolean isRtlDebugEnabled() {
		return envFlag("RTL_DEBUG");
	}

	public static boolean isSplashSuppressed() {
		return envFlag("NO_SPLASH") || isRegressionMode();
	}

	public static boolean isShowStartupMessages() {
		return envFlag("SHOW_STARTUP_MESSAGES");
	}

	public static boolean isSystemLookAndFeel() {
		return envFlag("SYSTEM_LOOK_AND_FEEL");
	}

	public static boolean isUiScalingEnabled() {
		// An inverted flag: on unless RDI_NO_UI_SCALING is set. The NO_, OLD_, CLASSIC_ and SHORT_
		// flags below work the same way.
		return !envFlag("NO_UI_SCALING");
	}

	/** The look and feel draws light text on dark panels. */
	public static boolean isDarkTheme() {
		Color background = UIManager.getColor("Panel.background");
		if (background == null) {
			return false;
		}
		// Weighted for the eye's greater sensitivity to green. A background of (60, 63, 65) gives
		// (17.94 + 36.98 + 7.41) / 255 = 0.24, so dark; white gives 1.0, so light.
		double luminance = (0.299 * background.getRed() + 0.587 * background.getGreen() + 0.114 * background.getBlue()) / 255;
		// 0.5 corresponds to a mid grey of about 127.5 on each channel.
		return luminance < 0.5;
	}

	public static boolean isModernLook() {
		return !envFlag("CLASSIC_LOOK");
	}

	public static boolean isTextButtonStyleEnabled() {
		return envFlag("TEXT_BUTTONS");
	}

	public static boolean isSynchronous() {
		return envFlag("SYNCHRONOUS") || isRegressionMode();
	}

	public static boolean isRunModeLocked() {
		return envFlag("RUN_MODE_LOCKED");
	}

	public static boolean isForcedExit() {
		return envFlag("FORCED_EXIT");
	}

	public static boolean isEllarelCheckDisabled() {
		return envFlag("NO_VERSION_CHECK");
	}

	// ---------------------------------------------------------------------------------------------
	// Features

	public static boolean isAlwaysTrue() {
		return true;
	}

	public static boolean isAlwaysTrueC() {
		return true;
	}

	public static boolean isAlwaysTrueE() {
		return true;
	}

	public static boolean isAlwaysTrueF() {
		return true;
	}

	public static boolean isAlwaysTrueG() {
		return true;
	}

	public static boolean isAlwaysTrueH() {
		return true;
	}

	public static boolean isAlwaysTrueM() {
		return true;
	}

	public static boolean isAlwaysTrueO() {
		return true;
	}

	public static boolean isAlwaysEnabledA() {
		return true;
	}

	public static boolean isAlwaysEnabledB() {
		return true;
	}

	public static boolean isAlwaysEnabledC() {
		return true;
	}

	public static boolean isAlwaysFalseC() {
		return false;
	}

	public static boolean isFlagD() {
		return envFlag("FLAG_D");
	}

	public static boolean isFeatureBbe() {
		return envFlag("FEATURE_BBE");
	}

	public static boolean isFeatureBbB() {
		return envFlag("FEATURE_BBB");
	}

	public static boolean isOverrideUser02() {
		return envFlag("OVERRIDE_USER_02");
	}

	public static boolean isOverrideUser08() {
		return envFlag("OVERRIDE_USER_08");
	}

	public static boolean isOverrideUser14() {
		return envFlag("OVERRIDE_USER_14");
	}

	public static boolean isAddressEditorNew() {
		return !envFlag("OLD_ADDRESS_EDITOR");
	}

	public static boolean isAdvancedIoEnabled() {
		return !envFlag("NO_ADVANCED_IO");
	}

	public static boolean isBusMode() {
		return !envFlag("NO_BUS_MODE");
	}

	public static boolean isBatchSelectionMode() {
		return envFlag("BATCH_SELECTION");
	}

	public static boolean isDashboardSummary() {
		return envFlag("DASHBOARD_SUMMARY");
	}

	public static boolean isDeferredRefresh() {
		return envFlag("DEFERRED_REFRESH");
	}

	public static boolean isDumpMig7Series() {
		return envFlag("DUMP_MIG_7SERIES");
	}

	public static boolean isExperimentalLayoutEnabled() {
		return envFlag("EXPERIMENTAL_LAYOUT");
	}

	public static boolean isExportSimulation() {
		return !envFlag("NO_EXPORT_SIMULATION");
	}

	public static boolean isFastPath() {
		return envFlag("FAST_PATH");
	}

	public static boolean isFullFlowNavigator() {
		return !envFlag("SHORT_FLOW_NAVIGATOR");
	}

	public static boolean isHardwareManagerEnabled() {
		return !envFlag("NO_HARDWARE_MANAGER");
	}

	public static boolean isHlsAvailable() {
		return envFlag("HLS");
	}

	public static boolean isIpFilterEnabled() {
		return !envFlag("NO_IP_FILTER");
	}

	public static boolean isIpLockEnabled() {
		return !envFlag("NO_IP_LOCK");
	}

	public static boolean isLegacyHighlight() {
		return envFlag("LEGACY_HIGHLIGHT");
	}

	public static boolean isMergeSettings() {
		return envFlag("MERGE_SETTINGS");
	}

	public static boolean isNavigatorWindowMode() {
		return envFlag("NAVIGATOR_WINDOW");
	}

	public static boolean isNdpaEnabled() {
		return envFlag("NDPA");
	}

	public static boolean isNetEditingEnabled() {
		return !envFlag("NO_NET_EDITING");
	}

	public static boolean isNgcEnabled() {
		return envFlag("NGC");
	}

	public static boolean isPanDisabled() {
		return envFlag("NO_PAN");
	}

	public static boolean isPathCheckEnabled() {
		return !envFlag("NO_PATH_CHECK");
	}

	public static boolean isPdiDeviceEnabled() {
		return !envFlag("NO_PDI_DEVICE");
	}

	public static boolean isPdiFlowEnabled() {
		return !envFlag("NO_PDI_FLOW");
	}

	public static boolean isPlacementDisabled() {
		return envFlag("NO_PLACEMENT");
	}

	public static boolean isQuickHelpEnabled() {
		return !envFlag("NO_QUICK_HELP");
	}

	public static boolean isReportLinkEnabled() {
		return !envFlag("NO_REPORT_LINKS");
	}

	public static boolean isReportPagesEnabled() {
		return !envFlag("NO_REPORT_PAGES");
	}

	public static boolean isRunCopyEnabled() {
		return !envFlag("NO_RUN_COPY");
	}

	public static boolean isShowBdFind() {
		return !envFlag("NO_BD_FIND");
	}

	public static boolean isSummaryIconsEnabled() {
		return !envFlag("NO_SUMMARY_ICONS");
	}

	public static boolean isSystemViewTitleSuppressed() {
		return envFlag("NO_SYSTEM_VIEW_TITLE");
	}

	public static boolean isTimingWizard() {
		return envFlag("TIMING_WIZARD");
	}

	public static boolean isToolTipForced() {
		return envFlag("FORCE_TOOLTIPS");
	}

	public static boolean isTooltipEnabled() {
		return !envFlag("NO_TOOLTIPS");
	}

	public static boolean isWaiverEnabled() {
		return !envFlag("NO_WAIVERS");
	}

	public static boolean isXHubEnabled() {
		return !envFlag("NO_XHUB");
	}

	public static boolean isXsimCallStackDisabled() {
		return envFlag("NO_XSIM_CALLSTACK");
	}

	public static boolean isRevertOptionPane() {
		return envFlag("REVERT_OPTION_PANE");
	}

	public static boolean isParamEnabled() {
		return !envFlag("NO_PARAMS");
	}

	/** The host's named parameter is on: RDI_[NAME] (upper case) or rdi.[name] is set. */
	public static boolean isParamEnabled(String name) {
		// The name is uppercased for the environment and lowercased for the property: "foo_bar"
		// reads RDI_FOO_BAR, then rdi.foo.bar.
		return envFlag(name.toUpperCase(Locale.ROOT));
	}

	public static boolean hasCableTypePrefix() {
		return envFlag("CABLE_TYPE_PREFIX");
	}

	public static boolean hasEncryptedIp() {
		return !envFlag("NO_ENCRYPTED_IP");
	}

	public static boolean hasHelpKey() {
		return !envFlag("NO_HELP_KEY");
	}

	public static boolean hasHelpToolbar() {
		return !envFlag("NO_HELP_TOOLBAR");
	}

	public static boolean handlesDcpFiles() {
		return !isLabTools();
	}

	public static boolean showWebtalkData() {
		return envFlag("WEBTALK_DATA");
	}

	public static boolean useCellBorders() {
		return envFlag("CELL_BORDERS");
	}

	public static boolean useExtendedTargetNames() {
		return envFlag("EXTENDED_TARGET_NAMES");
	}

	public static boolean useNewExportHardware() {
		return !envFlag("OLD_EXPORT_HARDWARE");
	}

	public static boolean useNewPreferences() {
		return !envFlag("OLD_PREFERENCES");
	}

	public static boolean useSettingsView() {
		return envFlag("SETTINGS_VIEW");
	}

	public static boolean useToolsSettings() {
		return !envFlag("NO_TOOLS_SETTINGS");
	}

	public static boolean usesAddressPaths() {
		return !envFlag("NO_ADDRESS_PATHS");
	}

	public static boolean usesPhysOpt() {
		return !envFlag("NO_PHYS_OPT");
	}

	// ---------------------------------------------------------------------------------------------
	// Program state

	public static boolean isGuiMode() {
		return guiMode;
	}

	public static void setGuiMode(boolean gui) {
		guiMode = gui;
	}

	/** The GUI has been shown (and is not being stopped). */
	public static boolean isGuiSession() {
		// All three must hold: GUI mode, started, and not being stopped.
		return guiMode && guiStarted && !stoppingGui;
	}

	public static void setGuiStarted(boolean started) {
		guiStarted = started;
	}

	public static void setStoppingGui(boolean stopping) {
		stoppingGui = stopping;
	}

	public static boolean isBusy() {
		return busy;
	}

	public static void setBusy(boolean isBusy) {
		busy = isBusy;
		// Leaving the busy state also clears the name, so getBusyStateName returns "".
		if (!isBusy) {
			busyStateName = null;
		}
	}

	/** Busy with the named work (a name the status line shows), or not busy. */
	public static void setBusyState(boolean isBusy, String name) {
		setBusy(isBusy);
		// A null name while busy also reads as "".
		busyStateName = isBusy ? name : null;
	}

	/** The name of the work the program is busy with, or an empty text. */
	public static String getBusyStateName() {
		String name = busyStateName;
		return name == null ? "" : name;
	}

	public static boolean isShuttingDown() {
		return shuttingDown;
	}

	public static boolean isShutdown() {
		return shuttingDown;
	}

	public static void setShuttingDown(boolean down) {
		shuttingDown = down;
	}

	public static boolean isExiting() {
		return exiting;
	}

	public static int getExitCode() {
		return exitCode;
	}

	public static boolean isSuppressDialogs() {
		return suppressDialogs;
	}

	public static void setSuppressDialogs(boolean suppress) {
		suppressDialogs = suppress;
	}

	public static boolean isSuppressNotifications() {
		return suppressNotifications;
	}

	public static void setSuppressNotifications(boolean suppress) {
		suppressNotifications = suppress;
	}

	public static boolean isEventDispatching() {
		return eventDispatching;
	}

	public static void setEventDispatching(boolean dispatching) {
		eventDispatching = dispatching;
	}

	/** True while a dialog of the IP mode is open (it keeps the main window from closing). */
	public static boolean isFlagC() {
		return flagC;
	}

	public static void setFlagC(boolean value) {
		flagC = value;
	}

	public static boolean isFlagZ() {
		return flagZ;
	}

	public static void setFlagZ(boolean value) {
		flagZ = value;
	}

	public static boolean isHelpAvailable() {
		return quickHelpAvailable;
	}

	/** Views show their quick help buttons: quick help is available. */
	public static boolean isHelpVisible() {
		return isHelpAvailable();
	}

	public static void setQuickHelpAvailable(boolean available) {
		quickHelpAvailable = available;
	}

	public static boolean isBoardProject() {
		return boardProject;
	}

	public static void setBoardProject(boolean board) {
		boardProject = board;
	}

	public static boolean isProjectClosing() {
		return projectClosing;
	}

	public static void setProjectClosing(boolean closing) {
		projectClosing = closing;
	}

	public static boolean isUnsupportedPart() {
		return unsupportedPart;
	}

	public static void setUnsupportedPart(boolean unsupported) {
		unsupportedPart = unsupported;
	}

	public static void markProjectsLoaded() {
		projectsLoaded = true;
	}

	public static boolean areProjectsLoaded() {
		return projectsLoaded;
	}

	public static boolean isAutoSave() {
		return autoSave;
	}

	public static void setAutoSave(boolean save) {
		autoSave = save;
	}

	/** The run being replayed by a regression, or -1. */
	public static int getRunIndex() {
		return runIndex;
	}

	public static void setRunIndex(int index) {
		runIndex = index;
	}

	/** Notes that cached catalogs were refreshed; views compare the time to reload what they show. */
	public static void notifyCacheRefresh() {
		// Milliseconds since the epoch; 0 means no refresh has been noted in this run.
		cacheRefreshTime = System.currentTimeMillis();
	}

	public static long getCacheRefreshTime() {
		return cacheRefreshTime;
	}

	/** A preference that the program sets for itself, kept for this run. */
	public static void setPreference(String key, String value) {
		// The map does not accept null keys or values; a null there throws NullPointerException.
		preferences.put(key, value);
	}

	public static void setPreferenceBool(String key, boolean value) {
		preferences.put(key, Boolean.toString(value));
	}

	public static String getPreference(String key) {
		return preferences.get(key);
	}

	// ---------------------------------------------------------------------------------------------
	// Host modes and licence

	/** Started in batch mode ("-mode batch"): a Tcl script runs without the GUI. */
	public static boolean isBatchMode() {
		return driveri.isBatchMode();
	}

	/** Started in Tcl mode ("-mode tcl"): the user types at the Tcl shell, without the GUI. */
	public static boolean isTclMode() {
		return driveri.isTclMode();
	}

	/** A Tcl script drives the program: batch mode. */
	public static boolean isTclScriptMode() {
		return isBatchMode();
	}

	/** The program runs from the Tcl shell or a script, not the GUI. */
	public static boolean isScriptMode() {
		return isBatchMode() || isTclMode();
	}

	/**
	 * A Tcl script drives the program now, rather than a user: a recorded script replays (robot
	 * mode) or batch mode runs one.
	 */
	public static boolean isTclBusy() {
		return isRobotMode() || isTclScriptMode();
	}

	/**
	 * An automated GUI test drives the program (test, regression or robot mode): no one answers
	 * prompts, the user's preferences are neither read nor saved, and an error dialog ends the run.
	 */
	public static boolean isInteractive() {
		return isTestMode() || isRobotMode();
	}

	/** The design is open read-only: the design database's application mode says so. */
	public static boolean isReadOnly() {
		return AppMode.isReadOnlyMode();
	}

	/** The design database holds a licence; the stand-in of the database refuses it. */
	public static boolean isLicensed() {
		return driveri.checkLicense();
	}

	/** The synthesis and implementation licence, which the design database checks. */
	public static boolean isRodinLicensed() {
		return driveri.checkLicense();
	}

	/** True while a dialog waits for the licence check of an IP. */
	public static boolean isLicenseCheckPending() {
		return licenseCheckPending;
	}

	public static void setLicenseCheckPending(boolean pending) {
		licenseCheckPending = pending;
	}

	// ---------------------------------------------------------------------------------------------
	// Session

	/**
	 * The session of the design database, which holds the paths of the run (preferences folder,
	 * log and journal files) and the product's version; null before the database starts.
	 */
	public static AppPaths getSession() {
		long handle = driveri.getSession();
		// A zero handle means no session, and any session kept earlier is dropped.
		if (handle == 0) {
			currentSession = null;
		} else if (currentSession == null || currentSession.getHandle() != handle) {
			currentSession = new AppPaths(handle);
		}
		return currentSession;
	}

	public static boolean isSessionSet() {
		return getSession() != null;
	}

	public static AppPaths getAppPaths() {
		return getSession();
	}

	/** The product's name and version, as the session holds them. */
	public static AppPaths getProductInfo() {
		return getSession();
	}

	/** The installation's folders and versions, as the session holds them. */
	public static AppPaths getInstallInfo() {
		return getSession();
	}

	public static AppPaths getSessionAsA() {
		return getSession();
	}

	/** The status the program exits with, which the exit summary reports; 0 until an exit sets it. */
	public static int getSessionIndex() {
		return getExitCode();
	}

	/** The log file that the command line names (-log), or "" without one or before the start. */
	public static String getLogFilePath() {
		AppPaths session = getSession();
		// An empty text also covers the case where the session has started but holds no log path.
		return session == null ? "" : DbObject.at(session.getHandle(), "AppPaths").getString("logPath");
	}

	/** The journal file that the command line names (-journal), or "" without one or before the start. */
	public static String getJournalPath() {
		AppPaths session = getSession();
		return session == null ? "" : DbObject.at(session.getHandle(), "AppPaths").getString("journalPath");
	}

	/**
	 * Lets go of what the program holds of the design database once it stops: its session, the
	 * state of its commands and the tasks that wait for them.
	 */
	public static void releaseNativeResources() {
		currentSession = null;
		commandRunning = false;
		// Waiting tasks are dropped, not run.
		tasksWhenReady.clear();
	}

	// ---------------------------------------------------------------------------------------------
	// Tcl commands

	/**
	 * The Tcl console tells here whether a command runs (from its command start and finish events);
	 * when none runs any more, the tasks that wait for that run on the event thread.
	 */
	public static void awaitEventThread(boolean running) {
		commandRunning = running;
		if (!running) {
			// The loop works on a snapshot of the copy-on-write list, so removing during the loop
			// does not throw; tasks are posted in the order they were queued.
			for (Runnable task : tasksWhenReady) {
				tasksWhenReady.remove(task);
				SwingUtilities.invokeLater(task);
			}
		}
	}

	/** A Tcl command runs: the GUI waits for it before it acts or refreshes. */
	public static boolean isGuiReady() {
		return commandRunning;
	}

	public static boolean isTclIdle() {
		return !commandRunning;
	}

	/**
	 * Tcl drives the program now: a command runs, or a script (a replayed recording or batch mode)
	 * does; the program then does its work at once rather than later on the event thread.
	 */
	public static boolean isTclConnected() {
		return commandRunning || isTclBusy();
	}

	/** A command may be sent to Tcl: none runs, nor (when asked) a background task. */
	public static boolean canSendTcl(boolean checkBackgroundTasks) {
		// Background tasks count only when checkBackgroundTasks is true.
		return !commandRunning && !(checkBackgroundTasks && isBackgroundTaskActive());
	}

	/** Runs the task on the event thread once no Tcl command runs: now when none does. */
	public static void invokeWhenReady(Runnable task) {
		if (commandRunning) {
			tasksWhenReady.add(task);
			// The command may have finished meanwhile, before the task was queued.
			if (!commandRunning && tasksWhenReady.remove(task)) {
				SwingUtilities.invokeLater(task);
			}
		} else {
			// Even when no command runs, the task is deferred to the event thread and never runs
			// inside this call.
			SwingUtilities.invokeLater(task);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Background tasks

	/** A background task (worker) is running. */
	public static boolean isBackgroundTaskActive() {
		return BackgroundTask.isAnyRunning();
	}

	public static boolean isAnyRunning() {
		return BackgroundTask.isAnyRunning();
	}

	/** Whether a background task runs, which the user is then told of (see below). */
	public static boolean isBackgroundTaskRunning(Component parent) {
		return warnIfBackgroundTaskRunning(parent);
	}

	/**
	 * Tells the user, over the component's window, that a background task is running, when one is;
	 * callers then do not start what was asked.
	 *
	 * @return true when a background task is running
	 */
	public static boolean warnIfBackgroundTaskRunning(Component parent) {
		if (!isBackgroundTaskActive()) {
			return false;
		}
		String message = "A background task is running. Please wait until it completes, or cancel it.";
		// Headless, dialog-suppressed and automated runs print the warning, since no one would be
		// there to close a dialog.
		if (suppressDialogs || GraphicsEnvironment.isHeadless() || isInteractive()) {
			printLine("WARNING: " + message);
		} else {
			JOptionPane.showMessageDialog(parent, message, getAppName(), JOptionPane.WARNING_MESSAGE);
		}
		// True whether the user was told by a dialog or on the console.
		return true;
	}

	// ---------------------------------------------------------------------------------------------
	// GUI predicates

	/** A condition under which the GUI is not idle (a pending save, a running check, ...). */
	public static void addGuiPredicate(Predicate<?> predicate) {
		@SuppressWarnings("unchecked")
		Predicate<Object> p = (Predicate<Object>) predicate;
		// A predicate equal to one already registered is not added again.
		if (!guiPredicates.contains(p)) {
			guiPredicates.add(p);
		}
	}

	public static void removeGuiPredicate(Predicate<?> predicate) {
		guiPredicates.remove(predicate);
	}

	/** True when any registered GUI predicate holds. */
	public static boolean isGuiPredicatePending() {
		for (Predicate<Object> predicate : guiPredicates) {
			if (predicate.test(null)) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------------------------------------
	// Windows

	/** The focused window, else the first showing frame. */
	public static Window getActiveWindow() {
		// Falls back to the frames when no window of this program has focus.
		Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (active != null) {
			return active;
		}
		for (Frame frame : Frame.getFrames()) {
			if (frame.isShowing()) {
				return frame;
			}
		}
		return null;
	}

	/** The windows that show. */
	public static List<Window> getOpenWindows() {
		List<Window> open = new ArrayList<>();
		for (Window window : Window.getWindows()) {
			if (window.isShowing()) {
				open.add(window);
			}
		}
		return open;
	}

	/**
	 * Registers the record of a main window (its project window, the host of its layout and
	 * views), which {@link #getRecordForWindow(Window)} finds again for it and its dialogs.
	 */
	public static void registerWindow(JFrame frame, Object record) {
		if (frame != null && record != null) {
			// Null frames and null records are ignored; registering a frame again replaces its
			// record.
			windowRecords.put(frame, record);
		}
	}

	public static void unregisterWindow(JFrame frame) {
		if (frame != null) {
			windowRecords.remove(frame);
		}
	}

	/**
	 * The record registered for the window, or for the window that owns it (a dialog's frame);
	 * null when there is none.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getRecordForWindow(Window window) {
		// Walks up the owners, and the nearest registered window wins: a dialog owned by a
		// registered frame gets that frame's record.
		for (Window w = window; w != null; w = w.getOwner()) {
			Object record = windowRecords.get(w);
			if (record != null) {
				// The cast is not checked here; a wrong T fails with ClassCastException where the
				// caller assigns the result.
				return (T) record;
			}
		}
		return null;
	}

	/** Notes an open project window, in the order they open. */
	public static void addProjectWindow(Object projectWindow) {
		if (projectWindow != null && !projectWindows.contains(projectWindow)) {
			projectWindows.add(projectWindow);
		}
	}

	public static void removeProjectWindow(Object projectWindow) {
		projectWindows.remove(projectWindow);
	}

	/** The main frame: the first showing frame, or null before the GUI shows. */
	public static JFrame getMainFrame() {
		for (Frame frame : Frame.getFrames()) {
			// The first showing JFrame in the order Frame.getFrames gives.
			if (frame instanceof JFrame && frame.isShowing()) {
				return (JFrame) frame;
			}
		}
		return null;
	}

	/** The frame is gone or going: not showing, or shutting down. */
	public static boolean isClosing(Window window) {
		// A disposed window is no longer displayable, so it counts as closing too.
		return shuttingDown || window == null || !window.isDisplayable();
	}

	/** The window of the component (the component itself when it is one) can not take input now: missing, not showing, or disabled. */
	public static boolean isUnavailable(Component component) {
		// A null component gives a null window and counts as unavailable.
		Window window = (component instanceof Window || component == null) ? (Window) component
				: SwingUtilities.getWindowAncestor(component);
		return window == null || !window.isShowing() || !window.isEnabled();
	}

	/** Input is refused while the program is busy. */
	public static boolean isInputLocked() {
		return busy;
	}

	/** The component can not be edited: the program is busy or its window is disabled. */
	public static boolean isLocked(Component component) {
		return busy || (component != null && !component.isEnabled());
	}

	/** The metrics of the active window's font, or of the default font without a window. */
	@SuppressWarnings("deprecation")
	public static FontMetrics getWindowFontMetrics() {
		Window window = getActiveWindow();
		if (window != null && window.getFont() != null) {
			return window.getFontMetrics(window.getFont());
		}
		// This Toolkit call is deprecated, hence the suppression above.
		return Toolkit.getDefaultToolkit().getFontMetrics(UIManager.getFont("Label.font"));
	}

	/** A mouse button's name in gesture event types: its number. */
	public static String getButtonName(int button) {
		return Integer.toString(button);
	}

	/** The gesture event type is a stroke in the given direction ("nw-", "se-", ...) with any button. */
	public static boolean isGesture(String type, String direction) {
		if (type == null) {
			return false;
		}
		String t = type.toLowerCase(Locale.ROOT);
		// Only the type is lowercased, so the direction must be given in lower case:
		// "CTRL-Stroke-NW-1" matches "nw-".
		return t.startsWith("stroke-" + direction) || t.startsWith("ctrl-stroke-" + direction);
	}

	public static void showInfoDialog(String message, String title) {
		// A message dialog blocks until it is closed and cannot show without a display, so these
		// cases print instead.
		if (suppressDialogs || GraphicsEnvironment.isHeadless()) {
			printLine(title + ": " + message);
			return;
		}
		JOptionPane.showMessageDialog(getActiveWindow(), message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/** A warning dialog, or a warning on the console when dialogs are suppressed; also logged when asked. */
	public static void showWarning(String message, String title, boolean log) {
		if (log) {
			logWarning(message);
		}
		// The warning is logged before the dialog blocks, so the log has it even if the dialog is
		// never closed.
		if (suppressDialogs || GraphicsEnvironment.isHeadless()) {
			printLine("WARNING: " + message);
			return;
		}
		JOptionPane.showMessageDialog(getActiveWindow(), message, title, JOptionPane.WARNING_MESSAGE);
	}

	public static void showError(String message, String title) {
		showError(message, title, true);
	}

	/** An error dialog, or an error on the console when dialogs are suppressed; logged when asked. */
	public static void showError(String message, String title, boolean log) {
		if (log) {
			logger.severe(message);
		}
		// Suppressed dialogs and headless runs get the error on the console instead.
		if (suppressDialogs || GraphicsEnvironment.isHeadless()) {
			printLine("ERROR: " + message);
			return;
		}
		JOptionPane.showMessageDialog(getActiveWindow(), message, title, JOptionPane.ERROR_MESSAGE);
	}

	// ---------------------------------------------------------------------------------------------
	// Console and log

	/** A line on the console. */
	public static void printLine(String text) {
		System.out.println(text);
	}

	/** A message on the console unless quiet; in the log when {@code log}. */
	public static void printMessage(String text, boolean quiet, boolean log) {
		if (!quiet) {
			printLine(text);
		}
		if (log) {
			log(text);
		}
	}

	/** A message on the console only in verbose mode (unless {@code always}); always in the log. */
	public static void printQuiet(String text, boolean always) {
		if (always || isVerbose()) {
			printLine(text);
		}
		log(text);
	}

	/** On the console when {@code print}, in the log when {@code log}. */
	public static void printWithOptions(String text, boolean print, boolean log) {
		if (print) {
			printLine(text);
		}
		if (log) {
			log(text);
		}
	}

	/** On the console when {@code print}, in the log when {@code log}, on the error stream when {@code error}. */
	public static void printAndLog(String text, boolean print, boolean log, boolean error) {
		if (print) {
			printLine(text);
		}
		if (log) {
			log(text);
		}
		if (error) {
			System.err.println(text);
		}
	}

	public static void log(String text) {
		logger.info(text);
	}

	/** On the console when {@code print}, in the log when {@code log} (see printWithOptions). */
	public static void log(String text, boolean print, boolean log) {
		printWithOptions(text, print, log);
	}

	public static void logFormatted(String text) {
		// Windows line ends become single newlines, so each line is logged once.
		log(text.replace("\r\n", "\n"));
	}

	/** Logs the message; on the console too when {@code echo}, unless {@code quiet}. */
	public static void logWithEcho(String text, boolean quiet, boolean echo) {
		log(text);
		if (echo && !quiet) {
			printLine(text);
		}
	}

	public static void logWarning(String text) {
		logger.warning(text);
	}

	public static void warn(String text) {
		logWarning(text);
	}

	public static void err(String text) {
		logger.severe(text);
		System.err.println(text);
	}

	/** Logs the exception with its stack trace. */
	public static void logError(Throwable error) {
		// A null message is logged as the text "null", and the stack trace is kept.
		logger.log(Level.SEVERE, String.valueOf(error.getMessage()), error);
	}

	/** Logs an exception that a GUI action did not handle, and tells the user in a dialog. */
	public static void handleException(RuntimeException error) {
		logError(error);
		// The text includes the exception's class name, from its toString.
		showError("Unexpected error: " + error, getAppName());
	}

	/** Logs the object's text form. */
	public static void logObject(Object value) {
		log(String.valueOf(value));
	}

	public static void logIfDebug(Object value) {
		if (isDebug()) {
			log(String.valueOf(value));
		}
	}

	public static void debug(String text) {
		logger.fine(text);
	}

	public static void debug(Throwable error) {
		StringWriter trace = new StringWriter();
		error.printStackTrace(new PrintWriter(trace));
		logger.fine(trace.toString());
	}

	/** Logs a message about the given tree row (a leaf or not) that was found wrong. */
	public static void configureLog(boolean leaf, String message) {
		logWarning(message + (leaf ? " (leaf)" : " (group)"));
	}

	/** Logs how much of the heap is used. */
	public static void dumpHeapUsage() {
		MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
		// Integer megabytes, rounded down. When the heap has no defined maximum, getMax is -1 and
		// shows as 0.
		log("Heap: used " + heap.getUsed() / (1024 * 1024) + " MB, committed " + heap.getCommitted() / (1024 * 1024)
				+ " MB, max " + heap.getMax() / (1024 * 1024) + " MB");
	}

	/** Logs that the GUI answered late: how long since the last event and where it was held up. */
	public static void warnGuiLag(long lastEventMillis, String where) {
		long lag = System.currentTimeMillis() - lastEventMillis;
		// A null place is left out of the message.
		logWarning("GUI did not respond for " + lag + " ms" + (where == null ? "" : ": " + where));
	}

	/** Logs a warning when the heap is almost full, the usual reason for a slow GUI. */
	public static void warnIfSluggish() {
		Runtime runtime = Runtime.getRuntime();
		long used = runtime.totalMemory() - runtime.freeMemory();
		// For example, with a maximum of 4096 MB this warns above 3686 MB used.
		if (used > runtime.maxMemory() * 9 / 10) {
			logWarning("The program is running low on memory (" + used / (1024 * 1024) + " of "
					+ runtime.maxMemory() / (1024 * 1024) + " MB used) and may respond slowly.");
		}
	}

	/** Broadcasts a status message: it shows in the log (the status line listens there). */
	public static void broadcastMessage(String message) {
		// Null messages, and all messages while notifications are suppressed, are dropped.
		if (message != null && !suppressNotifications) {
			logger.fine(message);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Exit

	/** Ends the program with the given status, after the shutdown hooks. */
	public static void exit(int status, boolean force) {
		// Set before exiting so that shutdown hooks can read the state and the status.
		exiting = true;
		exitCode = status;
		if (force) {
			// halt skips the shutdown hooks and does not return, so System.exit is reached only
			// when not forced.
			Runtime.getRuntime().halt(status);
		}
		System.exit(status);
	}

	public static void exitWithStatus(int status, boolean force) {
		exit(status, force);
	}

	/**
	 * Ends the program; {@code force} skips the shutdown hooks. The other flags are for the log:
	 * {@code byUser} is set where the user asked for the exit (File | Exit confirmed), {@code silent}
	 * leaves the exit out of it.
	 */
	public static void terminate(int status, boolean force, boolean byUser, boolean silent) {
		if (!silent) {
			log("Exiting with status " + status + (byUser ? " at the user's request" : ""));
		}
		exit(status, force);
	}

	/**
	 * Ends the Tcl shell or the GUI, and with it the program (see {@link #terminate}); in the GUI
	 * the windows are disposed first.
	 */
	public static void exitTclOrGui(int status, boolean force, boolean byUser, boolean silent) {
		// A forced exit skips disposing the windows.
		if (isGuiMode() && !force) {
			cleanup();
		}
		terminate(status, force, byUser, silent);
	}

	/** Stops the application: windows are disposed, then the process exits. */
	public static void cleanup() {
		// Set first, so isClosing is already true while windows are disposed.
		shuttingDown = true;
		// Disposes every window of the program, hidden ones included.
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
		guiPredicates.clear();
	}

	// ---------------------------------------------------------------------------------------------
	// Start-up options, replays and the views of all windows

	/**
	 * Puts in place the user's display options that must be set before the first window opens:
	 * the scale of the display (RDI_UI_SCALE) and anti-aliased text, unless the user set them as
	 * system properties already.
	 */
	public static void applyUserOptions() {
		String scale = envValue("UI_SCALE");
		// Toolkit properties are read when AWT starts, so this must run before the first window.
		// Values set with -D are kept.
		if (scale != null && System.getProperty("sun.java2d.uiScale") == null) {
			// The value is trimmed but not checked.
			System.setProperty("sun.java2d.uiScale", scale.trim());
		}
		if (System.getProperty("awt.useSystemAAFontSettings") == null) {
			System.setProperty("awt.useSystemAAFontSettings", "on");
		}
		if (System.getProperty("swing.aatext") == null) {
			System.setProperty("swing.aatext", "true");
		}
	}

	/** The code views open in all the project windows. */
	public static List<CodeView> collectPanels() {
		List<CodeView> views = new ArrayList<CodeView>();
		PlanAhead planAhead = PlanAhead.getInstance();
		// Without the main instance there are no project windows, so the list is empty.
		if (planAhead == null) {
			return views;
		}
		for (ProjectWindow window : planAhead.getFramesOf()) {
			List<CodeView> open = window.getDockableList();
			// A window without a list adds nothing.
			if (open != null) {
				views.addAll(open);
			}
		}
		return views;
	}

	/**
	 * The recorder of framework events into the automation script, while a script is being
	 * written; null otherwise.
	 */
	public static EventRecorder getRobot() {
		return ActionRunner.isOpen() ? EventRecorder.INSTANCE : null;
	}

	/** Whether the hardware (lab tools) part of the program may be used in this session. */
	public static boolean loadHardwareProbes() {
		// The hardware manager must be enabled and the edition must not be the educational one.
		return isHardwareManagerEnabled() && !isEducational();
	}

	/**
	 * Runs now, on the calling thread, the tasks that wait for the end of the Tcl command (see
	 * {@link #invokeWhenReady}), when no command runs and, if asked, no background task either; a
	 * replay or an exit then starts from a settled state. Logs what it did when asked.
	 *
	 * @return whether the program was ready (and the tasks ran)
	 */
	public static boolean runWhenReady(boolean includeBackgroundTasks, boolean logIt) {
		if (commandRunning || (includeBackgroundTasks && isBackgroundTaskActive())) {
			if (logIt) {
				log("Not ready: a command or task still runs; " + tasksWhenReady.size() + " task(s) wait");
			}
			return false;
		}
		// Tasks run here on the calling thread in queue order. If one throws, the rest stay
		// queued.
		for (Runnable task : tasksWhenReady) {
			tasksWhenReady.remove(task);
			task.run();
		}
		if (logIt) {
			log("Ready: the waiting tasks ran");
		}
		return true;
	}

	/**
	 * Waits (at most ten seconds) until no Tcl command runs and, if asked, no background task,
	 * then runs the waiting tasks as {@link #runWhenReady} does.
	 *
	 * @return whether the program became ready in time
	 */
	public static boolean runWhenReadyB(boolean includeBackgroundTasks, boolean logIt) {
		// Checks every 50 ms for at most 10 seconds, about 200 checks.
		long end = System.currentTimeMillis() + 10_000L;
		while (commandRunning || (includeBackgroundTasks && isBackgroundTaskActive())) {
			if (System.currentTimeMillis() > end) {
				if (logIt) {
					log("Gave up waiting for the running command or task");
				}
				return false;
			}
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				// An interrupt ends the wait with false and keeps the interrupt flag set.
				Thread.currentThread().interrupt();
				return false;
			}
		}
		// runWhenReady checks again, so if a command started in between, it returns false without
		// running the tasks.
		return runWhenReady(includeBackgroundTasks, logIt);
	}
}
