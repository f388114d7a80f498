package ui.data.device.profile;

import ui.data.device.ComputeUnitInfo;
import ui.data.device.Device;
import ui.data.device.MetricValue;
import ui.data.device.PortInfo;
import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: a data transfer of the shell (DMA) or of a function in
 * emulation, a message of the profile summary of a run (see ProfileMessage). Fields: device,
 * transferType, numTransfers, transferRate, avgSize, totalData, totalTime, avgLatency, computeUnit,
 * port, function, writeTime, writePercent, readTime, readPercent.
 */
public class TransferEntry extends ProfileMessage {

  public TransferEntry(long handle) {
    super(handle);
  }

  public Device getDevice() {
    return device("device");
  }

  public String getTransferType() {
    return string("transferType");
  }

  public long getNumTransfers() {
    return longValue("numTransfers");
  }

  public MetricValue getTransferRate() {
    return message("transferRate", MetricValue::new);
  }

  public MetricValue getAvgSize() {
    return message("avgSize", MetricValue::new);
  }

  public MetricValue getTotalData() {
    return message("totalData", MetricValue::new);
  }

  public MetricValue getTotalTime() {
    return message("totalTime", MetricValue::new);
  }

  public MetricValue getAvgLatency() {
    return message("avgLatency", MetricValue::new);
  }

  public ComputeUnitInfo getComputeUnit() {
    return message("computeUnit", ComputeUnitInfo::new);
  }

  public PortInfo getPort() {
    return message("port", PortInfo::new);
  }

  public String getFunction() {
    return string("function");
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
