package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the report objects objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ReportObjects extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ReportObjects");

  public ReportObjects(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ReportObjects() {
    this(DbObject.create("ReportObjects").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReportObjects");
  }

  public static String getReportObject(Run run, String name) {
    return STATE.getString(DbObject.key("reportObject", run, name));
  }

  public static boolean isMoreOptions(String name) {
    return STATE.getBoolean(DbObject.key("moreOptions", name));
  }

  public static boolean isFlagOption(String name) {
    return STATE.getBoolean(DbObject.key("flagOption", name));
  }
}
