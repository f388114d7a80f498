package ui.data.device;

/**
 * Stand-in for the native design database: the execution times of a kernel, a message of the
 * profile summary of a run (see ProfileMessage). Fields: kernel, enqueueCount, totalTime, minTime,
 * avgTime, maxTime.
 */
public class KernelTimeEntry extends ProfileMessage {

  public KernelTimeEntry(long handle) {
    super(handle);
  }

  public KernelKey getKernel() {
    return message("kernel", KernelKey::new);
  }

  public int getEnqueueCount() {
    return integer("enqueueCount");
  }

  public MetricValue getTotalTime() {
    return message("totalTime", MetricValue::new);
  }

  public MetricValue getMinTime() {
    return message("minTime", MetricValue::new);
  }

  public MetricValue getAvgTime() {
    return message("avgTime", MetricValue::new);
  }

  public MetricValue getMaxTime() {
    return message("maxTime", MetricValue::new);
  }
}
