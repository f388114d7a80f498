package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.clock.ClockRegion;

/**
 * Stand-in for the native design database: the clock regions of a device by their column and row
 * (the grid's "region(x,y)"; X0Y0 is the bottom left region).
 */
public class ClockRegionGrid extends NativeObject {

  public ClockRegionGrid(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockRegionGrid");
  }

  /** The region of the column and row; null outside the grid. */
  public ClockRegion getRegion(int x, int y) {
    return DeviceData.object(record(), DbObject.key("region", x, y), ClockRegion::new);
  }
}
