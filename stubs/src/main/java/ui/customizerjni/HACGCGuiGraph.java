package ui.customizerjni;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a graph of the GUI of a core's customizer: a title, the
 * labels of its axes and its points (x, y), as the spec gives them (see GuiItem).
 */
public class HACGCGuiGraph extends HACGCGuiItem {

  public HACGCGuiGraph(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiGraph() {
    this(DbObject.create("HACGCGuiGraph").handle());
  }

  public String getTitle() {
    return getDisplayName();
  }

  public String getXLabel() {
    return string("xLabel");
  }

  public String getYLabel() {
    return string("yLabel");
  }

  /** The points of the graph, each {x, y}, in their order. */
  public List<double[]> getPoints() {
    List<double[]> points = new ArrayList<>();
    List<Object> xs = record().list("x");
    List<Object> ys = record().list("y");
    for (int i = 0; i < Math.min(xs.size(), ys.size()); i++) {
      points.add(new double[] {DbObject.asDouble(xs.get(i)), DbObject.asDouble(ys.get(i))});
    }
    return points;
  }
}
