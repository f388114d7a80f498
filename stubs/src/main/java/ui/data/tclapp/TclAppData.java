package ui.data.tclapp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data of the Tcl app store that the session knows:
 * the support page, whether the repository can be reached with git, and when the catalog was last
 * updated. It keeps in Java what the program gives it and answers from that.
 */
public class TclAppData extends NativeObject {

  private static final DbObject STATE = DbObject.create("TclAppData");

  public TclAppData(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TclAppData");
  }

  public static String getTclStoreSupportPage() {
    return STATE.getString("tclStoreSupportPage");
  }

  public static void setTclStoreSupportPage(String url) {
    STATE.set("tclStoreSupportPage", url);
  }

  /**
   * Whether the session can reach the app repository with git: as the program set it, else
   * whether git runs on this machine (asked once).
   */
  public static boolean hasGitAccess() {
    if (!STATE.has("gitAccess")) {
      STATE.set("gitAccess", gitRuns());
    }
    return STATE.getBoolean("gitAccess");
  }

  /** Whether "git --version" runs and ends without error. */
  private static boolean gitRuns() {
    try {
      Process git = new ProcessBuilder("git", "--version").redirectErrorStream(true)
          .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
      return git.waitFor(10, TimeUnit.SECONDS) && git.exitValue() == 0;
    } catch (IOException e) {
      return false;
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }

  public static void setGitAccess(boolean access) {
    STATE.set("gitAccess", access);
  }

  /** The catalog of apps changed now. */
  static void catalogUpdated() {
    STATE.set("lastUpdated", System.currentTimeMillis());
  }

  /** When the catalog was last updated, as a date and time; "never" when it was not. */
  public static String getLastUpdated() {
    long time = STATE.getLong("lastUpdated");
    if (time == 0) {
      return "never";
    }
    return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(time));
  }
}
