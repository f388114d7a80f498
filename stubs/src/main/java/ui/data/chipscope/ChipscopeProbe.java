package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the chipscope probe.
 */
public class ChipscopeProbe extends NativeObject {

  public ChipscopeProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ChipscopeProbe() {
    super(NativeRecord.create("CHIPSCOPE_PROBE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isTriggerSet() {
    return data().getBoolean("TRIGGER_SET");
  }
}
