package ui.data.experiment;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the experiment data objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ExperimentData extends NativeObject {

  public ExperimentData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ExperimentData() {
    this(DbObject.create("ExperimentData").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExperimentData");
  }

  public int getRunningCount() {
    return record().getInt("runningCount");
  }

  public int getRunningSynthesisCount() {
    return record().getInt("runningSynthesisCount");
  }

  public int getRunningImplementationCount() {
    return record().getInt("runningImplementationCount");
  }

  public List<String> getRunningRuns() {
    return record().strings("runningRuns");
  }
}
