package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site pin ref.
 */
public class SitePinRef extends NativeObject {

  public SitePinRef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SitePinRef() {
    super(NativeRecord.create("SITE_PIN_REF"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
