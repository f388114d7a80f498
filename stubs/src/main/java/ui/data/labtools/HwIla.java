package ui.data.labtools;

import ui.data.chipscope.ChipScopeModel;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw ila.
 */
public class HwIla extends NativeObject {

  public HwIla(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwIla() {
    super(NativeRecord.create("HW_ILA"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isBusy() {
    return data().getBoolean("BUSY");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getMasterRow(ChipScopeModel chipScopeModel) {
    // The value that the program set; the arguments do not select it.
    return data().getString("MASTER_ROW");
  }
}
