package ui.data.experiment;

import ui.data.common.AutomationRule;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the flow step options objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FlowStepOptions extends NativeObject {

  public FlowStepOptions(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public FlowStepOptions() {
    this(DbObject.create("FlowStepOptions").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FlowStepOptions");
  }

  public String getFlowStepName() {
    return record().getString("flowStepName");
  }

  public AutomationRule getPrimaryRule() {
    return record().getAs("primaryRule", AutomationRule.class);
  }

  public AutomationRule getSecondaryRule() {
    return record().getAs("secondaryRule", AutomationRule.class);
  }
}
