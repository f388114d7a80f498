package ui.data.device.model;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: one execution of a kernel among the longest ones, a
 * message of the profile summary of a run (see ProfileMessage). Fields: kernelName,
 * kernelInstanceAddress, contextId, commandQueueId, deviceName, startTime, duration (ms).
 */
public class KernelExecEntry extends ProfileMessage {

  public KernelExecEntry(long handle) {
    super(handle);
  }

  public String getKernelName() {
    return string("kernelName");
  }

  public long getKernelInstanceAddress() {
    return longValue("kernelInstanceAddress");
  }

  public long getContextId() {
    return longValue("contextId");
  }

  public long getCommandQueueId() {
    return longValue("commandQueueId");
  }

  public String getDeviceName() {
    return string("deviceName");
  }

  public double getStartTime() {
    return floatValue("startTime");
  }

  public double getDuration() {
    return floatValue("duration");
  }
}
