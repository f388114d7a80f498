package ui.data.labtools;

import ui.data.chipscope.ChipScopeModel;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw session mgr.
 */
public class HwSessionMgr extends NativeObject {

  public HwSessionMgr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSessionMgr() {
    super(NativeRecord.create("HW_SESSION_MGR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public ChipScopeModel getChipScopeModel() {
    return data().wrap("CHIP_SCOPE_MODEL", ChipScopeModel::new);
  }
}
