package ui.data.device;

import java.util.List;

/**
 * Stand-in for the native design database: the data transfers of a kernel port, a message of the
 * profile summary of a run (see ProfileMessage). Fields: computeUnit, port, device, numTransfers,
 * transferRate, transferUtilization, averageSize, latency, throughput, transferType,
 * memoryResources (MemResource), kernelArgs, direction.
 */
public class KernelTransferRecord extends ProfileMessage {

  public KernelTransferRecord(long handle) {
    super(handle);
  }

  public ComputeUnitInfo getComputeUnit() {
    return message("computeUnit", ComputeUnitInfo::new);
  }

  public PortInfo getPort() {
    return message("port", PortInfo::new);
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

  public float getTransferUtilization() {
    return floatValue("transferUtilization");
  }

  public MetricValue getAverageSize() {
    return message("averageSize", MetricValue::new);
  }

  public MetricValue getLatency() {
    return message("latency", MetricValue::new);
  }

  public MetricValue getThroughput() {
    return message("throughput", MetricValue::new);
  }

  public String getTransferType() {
    return string("transferType");
  }

  public List<MemResource> getMemoryResources() {
    return messages("memoryResources", MemResource::new);
  }

  public String getKernelArgs() {
    return string("kernelArgs");
  }

  /** Whether the kernel reads or writes in these transfers. */
  public ui.data.profile.device.TransferDirection getDirection() {
    return message("direction", ui.data.profile.device.TransferDirection::new);
  }
}
