package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the experiment node.
 */
public class ExperimentNode extends NativeObject {

  public ExperimentNode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ExperimentNode() {
    super(NativeRecord.create("EXPERIMENT_NODE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isLoaded() {
    return data().getBoolean("LOADED");
  }

  public boolean isQueued() {
    return data().getBoolean("QUEUED");
  }

  public boolean isRunning() {
    return data().getBoolean("RUNNING");
  }

  public boolean hasFailed() {
    return data().getBoolean("HAS_FAILED");
  }

  public boolean isStale() {
    return data().getBoolean("STALE");
  }

  public boolean isDone() {
    return data().getBoolean("DONE");
  }

  public boolean hasOwnerRun() {
    return data().getBoolean("HAS_OWNER_RUN");
  }

  public String getAssignedRun() {
    return data().getString("ASSIGNED_RUN");
  }
}
