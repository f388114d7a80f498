package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the clock region group iter objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ClockRegionGroupIter extends NativeObject {

  public ClockRegionGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ClockRegionGroupIter() {
    this(DbObject.create("ClockRegionGroupIter").handle());
  }

  /**
   * The object at the handle, with what the caller gives with it.
   */
  public ClockRegionGroupIter(long handle, Object object) {
    super(handle);
    DeviceData.set(record(), "object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockRegionGroupIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next group of the iteration. */
  public ClockRegionGroup getClockRegionGroup() {
    long handle = ui.data.device.DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ClockRegionGroup(handle);
  }
}
