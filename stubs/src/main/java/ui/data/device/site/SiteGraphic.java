package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site graphic.
 */
public class SiteGraphic extends NativeObject {

  public SiteGraphic(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SiteGraphic() {
    super(NativeRecord.create("SITE_GRAPHIC"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
