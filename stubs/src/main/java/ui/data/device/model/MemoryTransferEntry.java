package ui.data.device.model;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: one transfer of a buffer among the largest ones, a
 * message of the profile summary of a run (see ProfileMessage). Fields: bufferAddress, contextId,
 * commandQueueId, startTime, duration (ms), bufferSize (KB), transferRate (MB/s).
 */
public class MemoryTransferEntry extends ProfileMessage {

  public MemoryTransferEntry(long handle) {
    super(handle);
  }

  public long getBufferAddress() {
    return longValue("bufferAddress");
  }

  public long getContextId() {
    return longValue("contextId");
  }

  public long getCommandQueueId() {
    return longValue("commandQueueId");
  }

  public double getStartTime() {
    return floatValue("startTime");
  }

  public double getDuration() {
    return floatValue("duration");
  }

  public double getBufferSize() {
    return floatValue("bufferSize");
  }

  public double getTransferRate() {
    return floatValue("transferRate");
  }
}
