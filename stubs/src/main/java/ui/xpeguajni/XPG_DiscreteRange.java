package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xpg_discrete range.
 */
public class XPG_DiscreteRange extends NativeObject {

  public XPG_DiscreteRange(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XPG_DiscreteRange() {
    super(NativeRecord.create("XPG_DISCRETE_RANGE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }

  public String getEntry(int index) {
    // The value that the program set; the arguments do not select it.
    return data().getString("ENTRY");
  }
}
