package ui.frmwork;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: its driver, which the program starts with its command
 * line (tclInitFromJava) and tells when the Java side is ready and stops. The mode that the command
 * line asks for ("-mode batch", "-mode tcl", else the GUI) answers isBatchMode and isTclMode; the
 * session that the start makes holds the paths of the run (getSession). A file that the command
 * line opens (-open) is a project or checkpoint that the window opens, or a waveform database or
 * configuration that the host's shell opens (open_wave_database, open_wave_config). The
 * host's Tcl shell and event loop are not part of the stand-in, so the loop never runs; and as a
 * licence check stays in force, checkLicense always refuses.
 */
public class driveri {

  private static final DbObject DRIVER = DbObject.create("driveri");

  /**
   * The type of the event that asks the window to open a project with its dialogs
   * (project_open_dialog): its key and first data item the string list of the file, the second the
   * string list of the usage reports to show with it.
   */
  private static final int PROJECT_OPEN_DIALOG = 1088;

  static {
    // The host makes its session when it loads the program, before the command line reaches it.
    tclInitFromJava(0);
  }

  /**
   * Starts the database with the program's command line: a native string list of the arguments.
   */
  public static void tclInitFromJava(long arguments) {
    List<String> args = containersi.vector(arguments);
    DRIVER.set("arguments", (args == null) ? new ArrayList<String>() : new ArrayList<>(args));
    DRIVER.set("mode", "gui");
    DbObject session = DRIVER.member("session");
    session.set("logPath", "");
    session.set("journalPath", "");
    String projectToOpen = null;
    List<String> waveFiles = new ArrayList<>();
    if (args != null) {
      for (int i = 0; i + 1 < args.size(); i++) {
        if (args.get(i).equals("-open") && isWaveFile(args.get(i + 1))) {
          waveFiles.add(args.get(i + 1));
        } else if (args.get(i).equals("-open")) {
          projectToOpen = args.get(i + 1);
        } else if (args.get(i).equals("-mode")) {
          DRIVER.set("mode", args.get(i + 1));
        } else if (args.get(i).equals("-log")) {
          session.set("logPath", new File(args.get(i + 1)).getAbsolutePath());
        } else if (args.get(i).equals("-journal")) {
          session.set("journalPath", new File(args.get(i + 1)).getAbsolutePath());
        } else if (args.get(i).equals("-robot")) {
          ui.data.common.AppMode.setRobotJar(args.get(i + 1));
        }
      }
    }
    // without -log and -journal the host writes its log and its journal in the folder it started in
    String startFolder = System.getProperty("user.dir");
    if (session.getString("logPath").isEmpty()) {
      session.set("logPath", new File(startFolder, "designtool.log").getAbsolutePath());
    }
    if (session.getString("journalPath").isEmpty()) {
      session.set("journalPath", new File(startFolder, "designtool.jou").getAbsolutePath());
    }
    String configDir = hostSetting("CONFIG_DIR");
    session.set("prefsDirectory", configDir.isEmpty() ? new File(System.getProperty("user.home"), ".designtool").getPath() : configDir);
    String workingDirectory = System.getProperty("user.dir");
    session.set("directory", workingDirectory);
    String root = hostSetting("ROOT");
    String baseRoot = hostSetting("BASEROOT");
    session.set("baseDirectory", !baseRoot.isEmpty() ? baseRoot : (!root.isEmpty() ? root : workingDirectory));
    String version = hostSetting("VERSION");
    String[] parts = version.split("\\.", 2);
    session.set("version", version);
    session.set("majorVersion", parts[0]);
    session.set("minorVersion", (parts.length > 1) ? parts[1] : "");
    DRIVER.set("initialized", true);
    // The project that the command line names (-open) is opened by the program's window, as the
    // host's open_project does in the GUI: it asks the window to open it with its dialogs.
    if (projectToOpen != null && DRIVER.getString("mode").equals("gui")) {
      long title = containersi.newVector(List.of(new File(projectToOpen).getAbsolutePath()));
      long reports = containersi.newVector(new ArrayList<String>());
      JavaSide.fire(PROJECT_OPEN_DIALOG, title, true, title, reports);
    }
    // A waveform database (.wdb) or configuration (.wcfg) that the command line names is opened
    // by the host's shell in the command line's order: the waveform viewer's start.
    if (DRIVER.getString("mode").equals("gui")) {
      for (String waveFile : waveFiles) {
        String command = waveFile.endsWith(".wdb") ? "open_wave_database" : "open_wave_config";
        tcltasksi.task_manager_eval_in_tcl_or_bad_alloc(command + " {" + new File(waveFile).getAbsolutePath() + "}");
      }
    }
  }

  private static boolean isWaveFile(String fileName) {
    String lower = fileName.toLowerCase(Locale.ROOT);
    return lower.endsWith(".wdb") || lower.endsWith(".wcfg");
  }

  /**
   * The handle of the session of the database (its paths: the preferences folder, the log
   * and journal files that the command line names, the folder it started in, the installation's
   * base folder (RDI_BASEROOT, else RDI_ROOT, else the start folder); the product's version), or 0
   * after uninit.
   */
  public static long getSession() {
    return DRIVER.getBoolean("initialized") ? DRIVER.memberHandle("session") : 0;
  }

  /**
   * A setting that the host makes for the whole run: RDI_[NAME] in the process environment, or the
   * Java system property rdi.[name]; "" when neither is set.
   */
  private static String hostSetting(String name) {
    String value = System.getenv("RDI_" + name);
    if (value == null) {
      value = System.getProperty("rdi." + name.toLowerCase(Locale.ROOT).replace('_', '.'));
    }
    return (value == null) ? "" : value.trim();
  }

  public static boolean isBatchMode() {
    return DRIVER.getString("mode").equals("batch");
  }

  public static boolean isTclMode() {
    return DRIVER.getString("mode").equals("tcl");
  }

  /** start_gui and stop_gui: the session runs with the GUI from then on, or goes on in Tcl without it. */
  public static void setGuiMode(boolean gui) {
    DRIVER.set("mode", gui ? "gui" : "tcl");
  }

  /** The host's Tcl event loop is not part of the stand-in: it never runs. */
  public static boolean isTclEventLoopRunning() {
    return false;
  }

  /** The licence check stays in force: the stand-in has no licence and refuses. */
  public static boolean checkLicense() {
    return false;
  }

  public static void jvmReady() {
    DRIVER.set("jvmReady", true);
  }

  public static void jvmStopped() {
    DRIVER.set("jvmReady", false);
  }

  /** Ends the database: it forgets its command line. */
  public static void uninit() {
    DRIVER.set("initialized", false);
    DRIVER.remove("arguments");
  }
}
