package ui.views.device.tree;

import ui.data.metrics.Metric;

/**
 * A row of the device tree's table (a device view of the floorplan, as FloorplanView.getTableRows
 * lists them): the metrics whose values the row shows, in the order they were chosen.
 */
public interface DeviceTreeNode {

  boolean hasMetric(Metric metric);

  /**
   * The row shows its metrics' values in the order they were added.
   */
  void addMetric(Metric metric);

  void removeMetric(Metric metric);
}
