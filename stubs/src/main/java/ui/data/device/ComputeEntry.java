package ui.data.device;

/**
 * Stand-in for the native design database: the utilization of a compute unit, a message of the
 * profile summary of a run (see ProfileMessage). Fields: computeUnit, device, calls,
 * dataflowExecution, maxParallel, dataflowAcceleration, totalTime, minTime, avgTime, maxTime,
 * clockFrequency.
 */
public class ComputeEntry extends ProfileMessage {

  public ComputeEntry(long handle) {
    super(handle);
  }

  public ComputeUnitInfo getComputeUnit() {
    return message("computeUnit", ComputeUnitInfo::new);
  }

  /** The compute unit (computeUnit). */
  public ComputeUnitInfo getDescriptor() {
    return message("computeUnit", ComputeUnitInfo::new);
  }

  public Device getDevice() {
    return device("device");
  }

  public int getCalls() {
    return integer("calls");
  }

  public boolean isDataflowExecution() {
    return bool("dataflowExecution");
  }

  /** As isDataflowExecution. */
  public boolean isDataflowExe() {
    return bool("dataflowExecution");
  }

  public float getMaxParallel() {
    return floatValue("maxParallel");
  }

  public String getDataflowAcceleration() {
    return string("dataflowAcceleration");
  }

  /** As getDataflowAcceleration. */
  public String getDataflowAcc() {
    return string("dataflowAcceleration");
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

  /** As getAvgTime. */
  public MetricValue getAverageTime() {
    return message("avgTime", MetricValue::new);
  }

  public MetricValue getMaxTime() {
    return message("maxTime", MetricValue::new);
  }

  public MetricValue getClockFrequency() {
    return message("clockFrequency", MetricValue::new);
  }

  /** As getClockFrequency. */
  public MetricValue getClockFreq() {
    return message("clockFrequency", MetricValue::new);
  }
}
