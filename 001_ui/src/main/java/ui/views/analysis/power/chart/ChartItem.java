package ui.views.analysis.power.chart;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.frmwork.resources.Resource;

/**
 * One row of the on-chip power chart: a kind of power with its value, its share of the total
 * on-chip power (as the text the chart shows), its color, and the rows of its parts.
 */
public class ChartItem {

  private final String name;
  private final int index;
  private final float value;
  private final float total;
  private final String percentText;
  private final Color color;
  private final List<ChartItem> children;
  private final Resource resource;

  public ChartItem(String name, int index, float value, float total, String percentText, Color color, Resource resource) {
    // For a row without parts: the children are empty.
    this(name, index, value, total, percentText, color, null, resource);
  }

  public ChartItem(String name, int index, float value, float total, String percentText, Color color,
      ArrayList<ChartItem> children, Resource resource) {
    this.name = name;
    this.index = index;
    this.value = value;
    this.total = total;
    this.percentText = percentText;
    this.color = color;
    // Null becomes an immutable empty list, so getChildren never returns null. A given list is
    // stored as is, not copied, so later changes to it show in the item.
    this.children = children != null ? children : Collections.<ChartItem>emptyList();
    this.resource = resource;
  }

  public String getName() {
    return name;
  }

  public int getIndex() {
    return index;
  }

  public float getValue() {
    return value;
  }

  public float getTotal() {
    return total;
  }

  /** The share of the total as a fraction between 0 and 1. */
  public float getFraction() {
    // A zero or negative total gives 0 instead of a division by zero. Example: value 1.5 and total
    // 6 give 0.25.
    return total > 0 ? value / total : 0f;
  }

  public String getPercentText() {
    return percentText;
  }

  public Color getColor() {
    return color;
  }

  public List<ChartItem> getChildren() {
    return children;
  }

  public boolean hasChildren() {
    return !children.isEmpty();
  }

  public Resource getResource() {
    return resource;
  }

  @Override
  public String toString() {
    // The percent sign is added here: name "Dynamic" with percentText "25" gives "Dynamic: 25%".
    return name + ": " + percentText + "%";
  }
}
