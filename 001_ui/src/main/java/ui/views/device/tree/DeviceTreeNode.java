package ui.views.device.tree;

import java.util.LinkedHashSet;
import java.util.Set;

import ui.data.metrics.Metric;

/**
 * A row of the device tree's table: the metrics whose values the row shows, in the order they
 * were chosen.
 */
public class DeviceTreeNode {

  private final Set<Metric> metrics = new LinkedHashSet<Metric>();

  public boolean hasMetric(Metric metric) {
    return metrics.contains(metric);
  }

  public void addMetric(Metric metric) {
    metrics.add(metric);
  }

  public void removeMetric(Metric metric) {
    metrics.remove(metric);
  }
}
