package ui.data.experiment;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.ConstraintSet;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the configuration of a run (its DbObject, the run's
 * "runConfig"): the constraint set and the file set it runs with, its task (the strategy step it
 * runs), and its text as the runs table shows it ("configText").
 */
public class RunConfig extends NativeObject {

  /** The run whose configuration this is. */
  private final Run run;

  public RunConfig(long handle, Run run) {
    super(handle);
    this.run = run;
  }

  public RunConfig(long handle) {
    this(handle, null);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "RunConfig");
  }

  public ConstraintSet getConstraintSet() {
    return DeviceData.object(record(), "constraintSet", ConstraintSet::new);
  }

  /** The set of the files that the run reads (its simulation or source set). */
  public ConstraintSet getFileSet() {
    return DeviceData.object(record(), "fileSet", ConstraintSet::new);
  }

  /** The set of the files that the run reads (see getFileSet). */
  public ConstraintSet getFileset() {
    return getFileSet();
  }

  /** The part that the run runs for; null when none was given. */
  public ui.data.device.part.Part getPart() {
    return DeviceData.object(record(), "part", ui.data.device.part.Part::new);
  }

  /** The id of the flow that the run runs; the default flow when none was given. */
  public int getFlowId() {
    return record().has("flowId") ? record().getInt("flowId") : RunInfo.DEFAULT_FLOW_ID;
  }

  /** Whether the run is limited to a pblock (a partition of the device). */
  public boolean hasPblock() {
    return !record().getString("pblock").isEmpty();
  }

  /** The place of the run's strategy in the list of strategies of its flow. */
  public int getIndex() {
    return record().getInt("index");
  }

  /** The configuration of the partitions that the implementation run implements; "" when none. */
  public String getPartitionConfiguration() {
    return record().getString("partitionConfiguration");
  }

  /** The runs that the run's configuration refers to in the project (see forProject). */
  public RunResolution getSource(Object project) {
    return forProject(project);
  }

  /** The task that the run runs. */
  public ExperimentTask getTask() {
    return DeviceData.object(record(), "task", ExperimentTask::new);
  }

  /** The configuration as text (its options, as the runs table shows them). */
  public String getConfigText() {
    return record().getString("configText");
  }

  /** The runs that the run's configuration refers to in the project. */
  public RunResolution forProject(Object project) {
    return new RunResolution(run);
  }

  @Override
  public String toString() {
    return getConfigText();
  }
}
