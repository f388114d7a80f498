package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the chip site.
 */
public class ChipSite extends NativeObject {

  public ChipSite(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ChipSite() {
    super(NativeRecord.create("CHIP_SITE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
