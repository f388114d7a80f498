package ui.data.experiment;

import java.awt.Component;
import java.io.File;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the experiment utils objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ExperimentUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ExperimentUtils");

  public ExperimentUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ExperimentUtils() {
    this(DbObject.create("ExperimentUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExperimentUtils");
  }

  public static Run findRun(Object object) {
    return DeviceData.object(STATE, DbObject.key("run", object), Run::new);
  }

  public static File getReportFile(Object object) {
    return STATE.getAs(DbObject.key("reportFile", object), File.class);
  }

  public static String getReportPath(Object object) {
    return STATE.getString(DbObject.key("reportPath", object));
  }

  public ExperimentStep findStep(Run run, String name) {
    return DeviceData.object(record(), DbObject.key("step", run, name), ExperimentStep::new);
  }

  public static String createReportName(String name1, String name2, String name3) {
    return STATE.getString(DbObject.key("createReportName", name1, name2, name3));
  }

  public boolean addReport(Component component, Object object1, Run run, Object object2, ExperimentStep experimentStep) {
    return record().getBoolean(DbObject.key("addReport", component, object1, run, object2, experimentStep));
  }
}
