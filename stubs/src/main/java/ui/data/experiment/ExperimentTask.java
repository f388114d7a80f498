package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the experiment task.
 */
public class ExperimentTask extends NativeObject {

  public ExperimentTask(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ExperimentTask() {
    super(NativeRecord.create("EXPERIMENT_TASK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getStepName() {
    return data().getString("STEP_NAME");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getTaskId() {
    return data().getString("TASK_ID");
  }

  public String getCommandName() {
    return data().getString("COMMAND_NAME");
  }

  public String getCategoryName() {
    return data().getString("CATEGORY_NAME");
  }
}
