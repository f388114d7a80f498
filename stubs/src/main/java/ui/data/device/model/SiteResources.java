package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site resources.
 */
public class SiteResources extends NativeObject {

  public SiteResources(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SiteResources() {
    super(NativeRecord.create("SITE_RESOURCES"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
