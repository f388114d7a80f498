package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site pin definition.
 */
public class SitePinDefinition extends NativeObject {

  public SitePinDefinition(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SitePinDefinition() {
    super(NativeRecord.create("SITE_PIN_DEFINITION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
