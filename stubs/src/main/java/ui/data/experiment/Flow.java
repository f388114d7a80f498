package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the flow.
 */
public class Flow extends NativeObject {

  public Flow(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Flow() {
    super(NativeRecord.create("FLOW"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getPrimaryStep() {
    return data().getString("PRIMARY_STEP");
  }

  public String getAlternateStep() {
    return data().getString("ALTERNATE_STEP");
  }

  public String getPdiRuleKey() {
    return data().getString("PDI_RULE_KEY");
  }

  public String getBitRuleKey() {
    return data().getString("BIT_RULE_KEY");
  }
}
