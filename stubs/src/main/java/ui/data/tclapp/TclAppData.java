package ui.data.tclapp;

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

  /** Whether the session can reach the app repository with git (as the program set it). */
  public static boolean hasGitAccess() {
    return STATE.getBoolean("gitAccess");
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
