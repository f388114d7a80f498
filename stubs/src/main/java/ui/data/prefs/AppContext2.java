package ui.data.prefs;

import java.awt.Window;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the app context2 objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AppContext2 extends NativeObject {

  private static final DbObject STATE = DbObject.create("AppContext2");

  public AppContext2(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AppContext2");
  }

  public static String getDeviceName(String name) {
    return STATE.getString(DbObject.key("deviceName", name));
  }

  public static String getFamilyName(String name) {
    return STATE.getString(DbObject.key("familyName", name));
  }

  public static AppContext2 getInstance() {
    return new AppContext2(STATE.memberHandle("instance"));
  }

  public static String getModelName(String name) {
    return STATE.getString(DbObject.key("modelName", name));
  }

  public static String getPartName(String name) {
    return STATE.getString(DbObject.key("partName", name));
  }

  public static void init() {
    STATE.set("init", true);
  }

  public void browse(Object object, String link) {
    record().list("requests").add(DbObject.key("browse", object, link));
  }

  public String getBuiltinRepositoryPath() {
    return record().getString("builtinRepositoryPath");
  }

  public String getInstallDir() {
    return record().getString("installDir");
  }

  public String getInstallPath(String name) {
    return record().getString(DbObject.key("installPath", name));
  }

  public static LinkOpener getLinkOpener() {
    return new LinkOpener(STATE.memberHandle("linkOpener"));
  }

  public String getPath(String name) {
    return record().getString(DbObject.key("path", name));
  }

  public String getProductName() {
    return record().getString("productName");
  }

  public String getResourcePath(String systemVerilog) {
    return record().getString(DbObject.key("resourcePath", systemVerilog));
  }

  public String getSuffix() {
    return record().getString("suffix");
  }

  public String getVersion() {
    return record().getString("version");
  }

  public void openBrowser(Window ownerWindow, String url) {
    record().list("requests").add(DbObject.key("openBrowser", ownerWindow, url));
  }

  public void openUrl(Object panel, String url) {
    record().list("requests").add(DbObject.key("openUrl", panel, url));
  }

  /** The session of the design database (its paths, product and version). */
  public static ui.data.common.AppPaths getContext() {
    return ui.utils.AppEnvironment.getSession();
  }

  /** The program's preferences. */
  public static ui.frmwork.Preferences getPrefs() {
    return ui.frmwork.Preferences.getInstance();
  }

  /** The product's name and version, as the session holds them. */
  public String getProductInfo() {
    ui.data.common.AppPaths session = getContext();
    return (session == null) ? "" : session.getProductName() + " " + session.getVersion();
  }

  /** The build of the product: its revision, as the session holds it. */
  public String getBuildInfo() {
    ui.data.common.AppPaths session = getContext();
    return (session == null) ? "" : session.getRevision();
  }

  /** The path under the installation's base folder (the folder itself for ""). */
  public String resolvePath(String relativePath) {
    ui.data.common.AppPaths session = getContext();
    String base = (session == null) ? "" : session.getBaseDirectory();
    return (relativePath == null || relativePath.isEmpty()) ? base : base + "/" + relativePath;
  }
}
