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

  /** The step of the run of the type (its step name); null when the run has none. */
  public static ExperimentStep findStep(Run run, String name) {
    if (run == null) {
      return null;
    }
    for (ExperimentStep step : run.getSteps()) {
      if (step.getStepInfo().getName().equals(name)) {
        return step;
      }
    }
    return null;
  }

  public static String createReportName(String name1, String name2, String name3) {
    return STATE.getString(DbObject.key("createReportName", name1, name2, name3));
  }

  /**
   * Adds a report of the selected item (a report spec to copy, or else a new report) to the step
   * (the run's first step when none is given; the first run with steps when no run is given).
   *
   * @return whether there was a run step to add it to
   */
  public static boolean addReport(Component component, Object runs, Run run, Object selected, ExperimentStep step) {
    if (step == null && run == null && runs instanceof Iterable) {
      for (Object item : (Iterable<?>) runs) {
        if (item instanceof Run && !((Run) item).getSteps().isEmpty()) {
          run = (Run) item;
          break;
        }
      }
    }
    if (step == null && run != null && !run.getSteps().isEmpty()) {
      step = run.getSteps().get(0);
    }
    if (step == null) {
      return false;
    }
    DbObject report = DbObject.create("ReportSpec");
    if (selected instanceof ReportSpec) {
      DbObject spec = DbObject.of(((ReportSpec) selected).getHandle());
      for (String key : spec.keys()) {
        report.set(key, spec.get(key));
      }
    }
    report.set("stepType", step.getStepInfo().getName());
    report.set("run", (step.getRun() != null) ? step.getRun().getHandle() : DeviceData.handleOf(run));
    DeviceData.add(DbObject.of(step.getHandle()), "reportSpecs", report.handle());
    return true;
  }
}
