package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site list.
 */
public class SiteList extends NativeObject {

  public SiteList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SiteList() {
    super(NativeRecord.create("SITE_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
