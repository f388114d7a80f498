package ui.data.device.profile;

import ui.data.device.MetricValue;
import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the data transfers of the host in a context, a message
 * of the profile summary of a run (see ProfileMessage). Fields: context, contextId, transferType,
 * numTransfers, transferRate, transferUtil, transferSize, totalTime, avgTime.
 */
public class HostTransferEntry extends ProfileMessage {

  public HostTransferEntry(long handle) {
    super(handle);
  }

  public String getContext() {
    return string("context");
  }

  public String getContextId() {
    return string("contextId");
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

  public float getTransferUtil() {
    return floatValue("transferUtil");
  }

  public MetricValue getTransferSize() {
    return message("transferSize", MetricValue::new);
  }

  public MetricValue getTotalTime() {
    return message("totalTime", MetricValue::new);
  }

  public MetricValue getAvgTime() {
    return message("avgTime", MetricValue::new);
  }
}
