package ui.data.device;

import ui.data.device.info.StreamEndpoint;

/**
 * Stand-in for the native design database: the transfers of a stream between two compute unit
 * ports, a message of the profile summary of a run (see ProfileMessage). Fields: source, target
 * (StreamEndpoint), masterPort, slavePort, masterArgs, slaveArgs, device, numTransfers,
 * transferRate, averageSize, utilization, activePercent, stalledPercent, starvedPercent, stall,
 * starve.
 */
public class StreamTransferRecord extends ProfileMessage {

  public StreamTransferRecord(long handle) {
    super(handle);
  }

  public StreamEndpoint getSource() {
    return message("source", StreamEndpoint::new);
  }

  public StreamEndpoint getTarget() {
    return message("target", StreamEndpoint::new);
  }

  public PortInfo getMasterPort() {
    return message("masterPort", PortInfo::new);
  }

  public PortInfo getSlavePort() {
    return message("slavePort", PortInfo::new);
  }

  public String getMasterArgs() {
    return string("masterArgs");
  }

  public String getSlaveArgs() {
    return string("slaveArgs");
  }

  public Device getDevice() {
    return device("device");
  }

  public long getNumTransfers() {
    return longValue("numTransfers");
  }

  public MetricValue getTransferRate() {
    return message("transferRate", MetricValue::new);
  }

  public MetricValue getAverageSize() {
    return message("averageSize", MetricValue::new);
  }

  public float getUtilization() {
    return floatValue("utilization");
  }

  public float getActivePercent() {
    return floatValue("activePercent");
  }

  public float getStalledPercent() {
    return floatValue("stalledPercent");
  }

  public float getStarvedPercent() {
    return floatValue("starvedPercent");
  }

  public float getStall() {
    return floatValue("stall");
  }

  public float getStarve() {
    return floatValue("starve");
  }
}
