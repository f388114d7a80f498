package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site wire.
 */
public class SiteWire extends NativeObject {

  public SiteWire(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SiteWire() {
    super(NativeRecord.create("SITE_WIRE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
