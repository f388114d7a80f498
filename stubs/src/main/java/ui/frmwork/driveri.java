package ui.frmwork;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: its driver, which the program starts with its command
 * line (tclInitFromJava) and tells when the Java side is ready and stops. The mode that the command
 * line asks for ("-mode batch", "-mode tcl", else the GUI) answers isBatchMode and isTclMode. The
 * host's Tcl shell and event loop are not part of the stand-in, so the loop never runs; and as a
 * licence check stays in force, checkLicense always refuses.
 */
public class driveri {

  private static final DbObject DRIVER = DbObject.create("driveri");

  /**
   * Starts the database with the program's command line: a native string list of the arguments.
   */
  public static void tclInitFromJava(long arguments) {
    List<String> args = containersi.vector(arguments);
    DRIVER.set("arguments", (args == null) ? new ArrayList<String>() : new ArrayList<>(args));
    DRIVER.set("mode", "gui");
    if (args != null) {
      for (int i = 0; i + 1 < args.size(); i++) {
        if (args.get(i).equals("-mode")) {
          DRIVER.set("mode", args.get(i + 1));
        }
      }
    }
    DRIVER.set("initialized", true);
  }

  public static boolean isBatchMode() {
    return DRIVER.getString("mode").equals("batch");
  }

  public static boolean isTclMode() {
    return DRIVER.getString("mode").equals("tcl");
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
