package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xpg_continous range.
 */
public class XPG_ContinousRange extends NativeObject {

  public XPG_ContinousRange(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XPG_ContinousRange() {
    super(NativeRecord.create("XPG_CONTINOUS_RANGE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getMin() {
    return data().getString("MIN");
  }

  public String getMax() {
    return data().getString("MAX");
  }
}
