package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the experiment objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Experiment extends NativeObject {

  public Experiment(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Experiment() {
    this(DbObject.create("Experiment").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Experiment");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public ExperimentTask getTask() {
    return DeviceData.object(record(), "task", ExperimentTask::new);
  }

  /** A new iterator over the experiment's runs (its list "runs"). */
  public ProductRunIterator runIterator() {
    return new ProductRunIterator(record().createIterator("runs"));
  }
}
