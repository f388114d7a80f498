package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the experiment step objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ExperimentStep extends NativeObject {

  public ExperimentStep(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ExperimentStep() {
    this(DbObject.create("ExperimentStep").handle());
  }

  /**
   * The object at the handle, with what the caller gives with it.
   */
  public ExperimentStep(long handle, Run run) {
    super(handle);
    DeviceData.set(record(), "run", run);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExperimentStep");
  }

  public ExperimentTask getTask() {
    return DeviceData.object(record(), "task", ExperimentTask::new);
  }

  public ExperimentTask getCurrentTask() {
    return DeviceData.object(record(), "currentTask", ExperimentTask::new);
  }

  public Run getRun() {
    return DeviceData.object(record(), "run", Run::new);
  }

  public boolean isDone() {
    return record().getBoolean("done");
  }

  public boolean hasFailed() {
    return record().getBoolean("hasFailed");
  }

  public boolean isStale() {
    return record().getBoolean("stale");
  }

  public SpecIterator getSpecIterator() {
    return DeviceData.object(record(), "specIterator", SpecIterator::new);
  }

  /** What the step is: its name ("stepInfo"), full name, netlist name and display name. */
  public StepInfo getStepInfo() {
    DbObject record = record();
    return new StepInfo(record.getString("stepInfo"), record.getString("fullName"), record.getString("netName"), record.getString("displayName"));
  }

  /** The reports that the step makes (its "reportSpecs"), in their order. */
  public java.util.List<ReportSpec> getReportSpecs() {
    return DeviceData.objects(record(), "reportSpecs", ReportSpec::new);
  }

  @Override
  public String toString() {
    return getStepInfo().getName();
  }
}
