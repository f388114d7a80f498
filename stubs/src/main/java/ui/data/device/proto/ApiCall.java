package ui.data.device.proto;

import ui.data.device.MetricValue;
import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the calls of a host API function, a message of the
 * profile summary of a run (see ProfileMessage). Fields: name, numCalls, totalTime, minTime,
 * avgTime, maxTime.
 */
public class ApiCall extends ProfileMessage {

  public ApiCall(long handle) {
    super(handle);
  }

  public String getName() {
    return string("name");
  }

  public int getNumCalls() {
    return integer("numCalls");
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
