package ui.data.chipscope;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the chip scope model.
 */
public class ChipScopeModel extends NativeObject {

  public ChipScopeModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ChipScopeModel() {
    super(NativeRecord.create("CHIP_SCOPE_MODEL"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getProbes() {
    return data().getStrings("PROBES");
  }
}
