package ui.data.device.profile;

import ui.data.device.ComputeUnitInfo;
import ui.data.device.MetricValue;
import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the execution and stalls of a compute unit, a message of
 * the profile summary of a run (see ProfileMessage). Fields: info (ComputeUnitInfo), execCount,
 * runTime, dataflowStalls, externalMemStalls, pipeStalls.
 */
public class ComputeUnitEntry extends ProfileMessage {

  public ComputeUnitEntry(long handle) {
    super(handle);
  }

  public ComputeUnitInfo getInfo() {
    return message("info", ComputeUnitInfo::new);
  }

  public int getExecCount() {
    return integer("execCount");
  }

  public MetricValue getRunTime() {
    return message("runTime", MetricValue::new);
  }

  public MetricValue getDataflowStalls() {
    return message("dataflowStalls", MetricValue::new);
  }

  public MetricValue getExternalMemStalls() {
    return message("externalMemStalls", MetricValue::new);
  }

  public MetricValue getPipeStalls() {
    return message("pipeStalls", MetricValue::new);
  }
}
