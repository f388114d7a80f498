package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the chip scope probe list.
 */
public class ChipScopeProbeList extends NativeObject {

  public ChipScopeProbeList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ChipScopeProbeList() {
    super(NativeRecord.create("CHIP_SCOPE_PROBE_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(ChipScopeProbe chipScopeProbe) {
    data().addObject("ITEMS", chipScopeProbe);
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }
}
