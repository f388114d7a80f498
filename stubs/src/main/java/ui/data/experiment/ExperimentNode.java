package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the experiment node objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ExperimentNode extends NativeObject {

  public ExperimentNode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ExperimentNode() {
    this(DbObject.create("ExperimentNode").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExperimentNode");
  }

  public boolean isLoaded() {
    return record().getBoolean("loaded");
  }

  public boolean isQueued() {
    return record().getBoolean("queued");
  }

  public boolean isRunning() {
    return record().getBoolean("running");
  }

  public boolean hasFailed() {
    return record().getBoolean("hasFailed");
  }

  public boolean isStale() {
    return record().getBoolean("stale");
  }

  public boolean isDone() {
    return record().getBoolean("done");
  }

  public boolean hasOwnerRun() {
    return record().getBoolean("hasOwnerRun");
  }

  /** The run that the node stands for; null when none is assigned. */
  public Run getAssignedRun() {
    return DeviceData.object(record(), "assignedRun", Run::new);
  }
}
