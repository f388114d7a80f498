package ui.data.experiment;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: a group of runs made from one configuration (its
 * "configuration", the name the group is tagged with): its runs, and whether one of them must run
 * ("needsRun").
 */
public class RunGroup extends NativeObject {

  public RunGroup(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "RunGroup");
  }

  public String getConfiguration() {
    return record().getString("configuration");
  }

  public List<Run> getRuns() {
    return DeviceData.objects(record(), "runs", Run::new);
  }

  /** Whether a run of the group is out of date or was never run. */
  public boolean needsRun() {
    if (record().getBoolean("needsRun")) {
      return true;
    }
    for (Run run : getRuns()) {
      if (run.getState().isNotStarted() || run.getState().isFailed()) {
        return true;
      }
    }
    return false;
  }
}
