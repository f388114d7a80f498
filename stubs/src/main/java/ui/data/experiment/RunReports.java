package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the run reports objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RunReports extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("RunReports");

  public RunReports(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RunReports() {
    this(DbObject.create("RunReports").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunReports");
  }

  public static ExperimentStep findRunStep(Run run, String name) {
    return DeviceData.object(STATE, DbObject.key("runStep", run, name), ExperimentStep::new);
  }

  /**
   * Adds the report of the spec to the step of the run (the step's "reports"); false when the run
   * has no step to add it to.
   */
  public static boolean addReport(Object view, Object parent, Run run, Object reportSpec, ExperimentStep step) {
    if (run == null || step == null) {
      return false;
    }
    DbObject.at(step.getHandle(), "ExperimentStep").list("reports").add(reportSpec);
    return true;
  }
}
