package ui.data.ibis;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ibis settings objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IbisSettings extends NativeObject {

  private static final DbObject STATE = DbObject.create("IbisSettings");

  public IbisSettings(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IbisSettings");
  }

  public static String defaultOutputPath(Object projectHolder) {
    STATE.list("requests").add(DbObject.key("defaultOutputPath", projectHolder));
    return STATE.getString(DbObject.key("defaultOutputPath", projectHolder));
  }

  public static boolean disablePerPinModeling() {
    STATE.list("requests").add(DbObject.key("disablePerPinModeling"));
    return STATE.getBoolean("disablePerPinModeling");
  }

  public static String extraNotesLabel() {
    STATE.list("requests").add(DbObject.key("extraNotesLabel"));
    return STATE.getString("extraNotesLabel");
  }

  public static String extraNotesTooltip() {
    STATE.list("requests").add(DbObject.key("extraNotesTooltip"));
    return STATE.getString("extraNotesTooltip");
  }

  public static String genericModelsLabel() {
    STATE.list("requests").add(DbObject.key("genericModelsLabel"));
    return STATE.getString("genericModelsLabel");
  }

  public static void genericModelsPath() {
    STATE.set("genericModelsPath", true);
  }

  public static boolean includeAllModels() {
    STATE.list("requests").add(DbObject.key("includeAllModels"));
    return STATE.getBoolean("includeAllModels");
  }

  public static void maxSignalNameLength() {
    STATE.set("maxSignalNameLength", true);
  }

  public static String outputFileLabel() {
    STATE.list("requests").add(DbObject.key("outputFileLabel"));
    return STATE.getString("outputFileLabel");
  }

  public static String packageDataLabel() {
    STATE.list("requests").add(DbObject.key("packageDataLabel"));
    return STATE.getString("packageDataLabel");
  }

  public static void packageDataPath() {
    STATE.set("packageDataPath", true);
  }
}
