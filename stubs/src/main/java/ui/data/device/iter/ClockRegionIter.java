package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.clock.ClockRegion;

/**
 * Stand-in for the native design database: the clock region iter objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockRegionIter extends NativeObject {

  public ClockRegionIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ClockRegionIter() {
    this(DbObject.create("ClockRegionIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockRegionIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ClockRegion nextClockRegion() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ClockRegion(handle);
  }
}
