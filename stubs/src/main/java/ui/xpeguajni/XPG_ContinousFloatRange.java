package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xpg_continous float range.
 */
public class XPG_ContinousFloatRange extends NativeObject {

  public XPG_ContinousFloatRange(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XPG_ContinousFloatRange() {
    super(NativeRecord.create("XPG_CONTINOUS_FLOAT_RANGE"));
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
