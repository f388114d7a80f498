package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the flow step options.
 */
public class FlowStepOptions extends NativeObject {

  public FlowStepOptions(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public FlowStepOptions() {
    super(NativeRecord.create("FLOW_STEP_OPTIONS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getFlowStepName() {
    return data().getString("FLOW_STEP_NAME");
  }

  public String getPrimaryRule() {
    return data().getString("PRIMARY_RULE");
  }

  public String getSecondaryRule() {
    return data().getString("SECONDARY_RULE");
  }
}
