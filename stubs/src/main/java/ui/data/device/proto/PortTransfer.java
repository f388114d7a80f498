package ui.data.device.proto;

import ui.data.device.ComputeUnitInfo;
import ui.data.device.MetricValue;
import ui.data.device.PortInfo;
import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the transfers of a compute unit port in emulation, a
 * message of the profile summary of a run (see ProfileMessage). Fields: computeUnit, port,
 * writeTime, writePercent, readTime, readPercent.
 */
public class PortTransfer extends ProfileMessage {

  public PortTransfer(long handle) {
    super(handle);
  }

  public ComputeUnitInfo getComputeUnit() {
    return message("computeUnit", ComputeUnitInfo::new);
  }

  public PortInfo getPort() {
    return message("port", PortInfo::new);
  }

  public MetricValue getWriteTime() {
    return message("writeTime", MetricValue::new);
  }

  public float getWritePercent() {
    return floatValue("writePercent");
  }

  public MetricValue getReadTime() {
    return message("readTime", MetricValue::new);
  }

  public float getReadPercent() {
    return floatValue("readPercent");
  }
}
