package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the strategy rules.
 */
public class StrategyRules extends NativeObject {

  public StrategyRules(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public StrategyRules() {
    super(NativeRecord.create("STRATEGY_RULES"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean allows(ReportStrategy reportStrategy1, ReportStrategy reportStrategy2) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("ALLOWS");
  }
}
