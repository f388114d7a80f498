package ui.data.experiment;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the experiment data.
 */
public class ExperimentData extends NativeObject {

  public ExperimentData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ExperimentData() {
    super(NativeRecord.create("EXPERIMENT_DATA"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getRunningCount() {
    return data().getInt("RUNNING_COUNT");
  }

  public int getRunningSynthesisCount() {
    return data().getInt("RUNNING_SYNTHESIS_COUNT");
  }

  public int getRunningImplementationCount() {
    return data().getInt("RUNNING_IMPLEMENTATION_COUNT");
  }

  public List<String> getRunningRuns() {
    return data().getStrings("RUNNING_RUNS");
  }
}
