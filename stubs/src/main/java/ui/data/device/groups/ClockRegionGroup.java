package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a group of clock regions that a rule check reports
 * together (the group's "clockRegions").
 */
public class ClockRegionGroup extends NativeObject {

  public ClockRegionGroup(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockRegionGroup");
  }

  /** The clock regions of the group, in their order. */
  public ui.data.device.iter.ClockRegionIter getClockRegionIter() {
    return new ui.data.device.iter.ClockRegionIter(DbObject.iteratorOver(record().list("clockRegions")));
  }

  public int size() {
    return record().list("clockRegions").size();
  }
}
