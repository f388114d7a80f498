package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bel element.
 */
public class BelElement extends NativeObject {

  public BelElement(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BelElement() {
    super(NativeRecord.create("BEL_ELEMENT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }
}
