package ui.data.device;

/**
 * Stand-in for the native design database: the data transfer summary of a compute unit, a message
 * of the profile summary of a run (see ProfileMessage). Fields: computeUnit, device, numTransfers,
 * avgTransferSize, transferEfficiency, totalDataTransfer, totalWrite, totalRead, totalTransferRate.
 */
public class KernelSummary extends ProfileMessage {

  public KernelSummary(long handle) {
    super(handle);
  }

  public ComputeUnitInfo getComputeUnit() {
    return message("computeUnit", ComputeUnitInfo::new);
  }

  public Device getDevice() {
    return device("device");
  }

  public long getNumTransfers() {
    return longValue("numTransfers");
  }

  public MetricValue getAvgTransferSize() {
    return message("avgTransferSize", MetricValue::new);
  }

  public float getTransferEfficiency() {
    return floatValue("transferEfficiency");
  }

  public MetricValue getTotalDataTransfer() {
    return message("totalDataTransfer", MetricValue::new);
  }

  public MetricValue getTotalWrite() {
    return message("totalWrite", MetricValue::new);
  }

  public MetricValue getTotalRead() {
    return message("totalRead", MetricValue::new);
  }

  public MetricValue getTotalTransferRate() {
    return message("totalTransferRate", MetricValue::new);
  }
}
