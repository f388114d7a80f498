package ui.data.tclapp;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the tcl app registry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TclAppRegistry extends NativeObject {

  private static final DbObject STATE = DbObject.create("TclAppRegistry");

  public TclAppRegistry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TclAppRegistry");
  }

  public static boolean canUninstall(String appName) {
    return STATE.getBoolean(DbObject.key("uninstall", appName));
  }

  public static String formatName(String appName, boolean flag) {
    STATE.list("requests").add(DbObject.key("formatName", appName, flag));
    return STATE.getString(DbObject.key("formatName", appName, flag));
  }

  public static String getAppAuthor(String appName) {
    return STATE.getString(DbObject.key("appAuthor", appName));
  }

  public static String getAppCompany(String appName) {
    return STATE.getString(DbObject.key("appCompany", appName));
  }

  public static String getAppRevision(String appName) {
    return STATE.getString(DbObject.key("appRevision", appName));
  }

  public static String getAppSummary(String appName) {
    return STATE.getString(DbObject.key("appSummary", appName));
  }

  public static Resource getDescriptionResource() {
    return STATE.getAs("descriptionResource", Resource.class);
  }

  public static String getDisplayName(String appName) {
    return STATE.getString(DbObject.key("displayName", appName));
  }

  public static String getProcDescription(String appName, String cmd) {
    return STATE.getString(DbObject.key("procDescription", appName, cmd));
  }

  public static String getProcSource(String appName, String commandName) {
    return STATE.getString(DbObject.key("procSource", appName, commandName));
  }

  public static List<String> getProcs(String appName) {
    return STATE.strings(DbObject.key("procs", appName));
  }

  public static String getRepoAppRevision(String appName) {
    return STATE.getString(DbObject.key("repoAppRevision", appName));
  }

  public static String getRequirements(String appName) {
    return STATE.getString(DbObject.key("requirements", appName));
  }

  public static String getTclStoreAppPage(String appName) {
    return STATE.getString(DbObject.key("tclStoreAppPage", appName));
  }

  public static boolean isLoaded(String appName) {
    return STATE.getBoolean(DbObject.key("loaded", appName));
  }

  public static void uninstall(String appName) {
    STATE.list("requests").add(DbObject.key("uninstall", appName));
  }
}
