package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site type net entry.
 */
public class SiteTypeNetEntry extends NativeObject {

  public SiteTypeNetEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SiteTypeNetEntry() {
    super(NativeRecord.create("SITE_TYPE_NET_ENTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
