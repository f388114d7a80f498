package ui.data.prefs;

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

  public static String getModelName(String name) {
    return STATE.getAs(DbObject.key("ModelName", name), String.class);
  }

  public static String getPartName(String name) {
    return STATE.getAs(DbObject.key("PartName", name), String.class);
  }

  public static void init() {
    STATE.set("init", true);
  }

  public String getProductName() {
    return record().getAs("ProductName", String.class);
  }
}
