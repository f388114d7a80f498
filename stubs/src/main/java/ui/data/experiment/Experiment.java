package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the experiment.
 */
public class Experiment extends NativeObject {

  public Experiment(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Experiment() {
    super(NativeRecord.create("EXPERIMENT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isEnabled() {
    return data().getBoolean("ENABLED");
  }
}
