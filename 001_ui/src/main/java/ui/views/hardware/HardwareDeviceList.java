package ui.views.hardware;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;

/**
 * The devices of the connected hardware, as the dashboards of a view see them: a live list that
 * reads the devices of the hardware on every call, so that it is empty while no hardware is
 * connected. It also counts the jobs (programming, a trigger run) that run on each target, so that
 * commands leave a busy target alone.
 */
public class HardwareDeviceList extends AbstractList<HwDevice> {

  /** The number of jobs running on each target, by target name. */
  private final Map<String, Integer> runningJobs = new HashMap<String, Integer>();

  private List<HwDevice> devices() {
    List<HwDevice> devices = HwDevices.getDevices();
    // With no hardware the list is empty: size is 0 and get throws IndexOutOfBoundsException.
    return (devices != null) ? devices : java.util.Collections.<HwDevice>emptyList();
  }

  @Override
  public HwDevice get(int index) {
    // Each call reads the devices again, so an index taken from an earlier size may no longer be
    // valid.
    return devices().get(index);
  }

  @Override
  public int size() {
    return devices().size();
  }

  /** The device of the name, or null. */
  public HwDevice find(String name) {
    for (HwDevice device : devices()) {
      // A null name never matches.
      if (device.getName().equals(name)) {
        return device;
      }
    }
    return null;
  }

  /** A job starts on the target. */
  public synchronized void jobStarted(String targetName) {
    Integer count = runningJobs.get(targetName);
    runningJobs.put(targetName, (count == null) ? 1 : count + 1);
  }

  /** A job on the target ended. */
  public synchronized void jobEnded(String targetName) {
    Integer count = runningJobs.get(targetName);
    // An end without a start, or the last job ending, drops the entry, so isJobRunning is a plain
    // key lookup.
    if (count == null || count <= 1) {
      runningJobs.remove(targetName);
    } else {
      runningJobs.put(targetName, count - 1);
    }
  }

  /** Whether a job runs on the target. */
  public synchronized boolean isJobRunning(String targetName) {
    return runningJobs.containsKey(targetName);
  }
}
