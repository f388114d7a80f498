package ui.data.experiment;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the tasks of a run whose settings the settings pages
 * edit, the default task and the task of bitstream devices (the run's "defaultTask" and
 * "bitstreamTask"; the default task stands in for a run that has no bitstream task of its own).
 */
public class RunTasks {

  private final DbObject run;

  public RunTasks(DbObject run) {
    this.run = run;
  }

  /** The task the run's settings are of. */
  public ExperimentTask getDefaultTask() {
    return DeviceData.object(run, "defaultTask", ExperimentTask::new);
  }

  /** The task of the run's bitstream (for a device that writes one); the default task if none. */
  public ExperimentTask getBitstreamTask() {
    return run.getLong("bitstreamTask") != 0 ? DeviceData.object(run, "bitstreamTask", ExperimentTask::new) : getDefaultTask();
  }
}
