package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the clock region group iter.
 */
public class ClockRegionGroupIter extends NativeObject {

  public ClockRegionGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ClockRegionGroupIter() {
    super(NativeRecord.create("CLOCK_REGION_GROUP_ITER"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public ClockRegionGroupIter(long handle, Object object) {
    super(NativeRecord.create("CLOCK_REGION_GROUP_ITER"));
    data().set("HANDLE", handle);
    data().set("OBJECT", object);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String getClockRegionGroup() {
    return data().getString("CLOCK_REGION_GROUP");
  }
}
