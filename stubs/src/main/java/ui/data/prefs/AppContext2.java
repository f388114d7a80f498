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
    return STATE.getAs(DbObject.key("DeviceName", name), String.class);
  }

  public static String getFamilyName(String name) {
    return STATE.getAs(DbObject.key("FamilyName", name), String.class);
  }

  public static AppContext2 getInstance() {
    return new AppContext2(STATE.memberHandle("Instance"));
  }

  public static String getModelName(String name) {
    return STATE.getAs(DbObject.key("ModelName", name), String.class);
  }

  public static String getPartName(String name) {
    return STATE.getAs(DbObject.key("PartName", name), String.class);
  }

  public static void init() {
    STATE.set("init", true);
  }

  public void browse(Object object, String link) {
    record().list("requests").add(DbObject.key("browse", object, link));
  }

  public String getBuiltinRepositoryPath() {
    return record().getAs("BuiltinRepositoryPath", String.class);
  }

  public String getInstallDir() {
    return record().getAs("InstallDir", String.class);
  }

  public String getInstallPath(String name) {
    return record().getAs(DbObject.key("InstallPath", name), String.class);
  }

  public String getPath(String name) {
    return record().getAs(DbObject.key("Path", name), String.class);
  }

  public String getProductName() {
    return record().getString("ProductName");
  }

  public String getResourcePath(String systemVerilog) {
    return record().getAs(DbObject.key("ResourcePath", systemVerilog), String.class);
  }

  public String getSuffix() {
    return record().getAs("Suffix", String.class);
  }

  public String getVersion() {
    return record().getAs("Version", String.class);
  }

  public void openBrowser(Window ownerWindow, String url) {
    record().list("requests").add(DbObject.key("openBrowser", ownerWindow, url));
  }

  public void openUrl(Object panel, String url) {
    record().list("requests").add(DbObject.key("openUrl", panel, url));
  }
}
