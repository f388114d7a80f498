package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site path.
 */
public class SitePath extends NativeObject {

  public SitePath(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SitePath() {
    super(NativeRecord.create("SITE_PATH"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
