/*
 * Treats a memory chip as excluded exactly when it reports a direct connection, so removeIf on a
 * device list drops those chips; the stored model is never consulted.
 */
package app.galmevel;

import java.util.function.Predicate;

import ui.fpga.memory.MemoryChip;

class DeviceExclusionFilter implements Predicate<MemoryChip> {
  final DiagramModel report;

  DeviceExclusionFilter(DiagramModel report) {
    this.report = report;
  }

  public boolean isExcluded(MemoryChip device) {
    return device.isDirectConnection();
  }

  @Override
  public boolean test(MemoryChip device) {
    return isExcluded(device);
  }
}
