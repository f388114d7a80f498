package ui.data.metrics;

import java.awt.Color;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the metric bin objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MetricBin extends NativeObject {

  public int level;

  public MetricBin(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MetricBin");
  }

  public boolean getShow() {
    return record().getBoolean("show");
  }

  public void setShow(boolean show) {
    record().set("show", show);
  }

  /** The lowest value of the bin. */
  public float getFrom() {
    return (float) record().getDouble("from");
  }

  public void setFrom(float from) {
    record().set("from", (double) from);
  }

  /** The highest value of the bin. */
  public float getTo() {
    return (float) record().getDouble("to");
  }

  public void setTo(float to) {
    record().set("to", (double) to);
  }

  /** The color that the values of the bin are drawn in; null for none set. */
  public Color getColor() {
    return record().getAs("color", Color.class);
  }

  public void setColor(Color color) {
    record().set("color", color);
  }
}
