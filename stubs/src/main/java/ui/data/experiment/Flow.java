package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the flow objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Flow extends NativeObject {

  public Flow(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Flow() {
    this(DbObject.create("Flow").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Flow");
  }

  public ExperimentTask getPrimaryStep() {
    return DeviceData.object(record(), "primaryStep", ExperimentTask::new);
  }

  public ExperimentTask getAlternateStep() {
    return DeviceData.object(record(), "alternateStep", ExperimentTask::new);
  }

  public String getPdiRuleKey() {
    return record().getString("pdiRuleKey");
  }

  public String getBitRuleKey() {
    return record().getString("bitRuleKey");
  }

  public boolean isSameFlow(Flow flow) {
    return record().getBoolean(DbObject.key("sameFlow", flow));
  }

  public String getFlowId() {
    return record().getString("flowId");
  }

  /** The flow as the program names it: its id. */
  @Override
  public String toString() {
    return getFlowId();
  }
}
