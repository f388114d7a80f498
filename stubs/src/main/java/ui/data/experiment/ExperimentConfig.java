package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the experiment config.
 */
public class ExperimentConfig extends NativeObject {

  public ExperimentConfig(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ExperimentConfig() {
    super(NativeRecord.create("EXPERIMENT_CONFIG"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getDefault() {
    return data().getString("DEFAULT");
  }
}
