package ui.data.metrics;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the metric item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MetricItem extends Metric {

  public MetricItem(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MetricItem");
  }

  public String getName() {
    return record().getString("name");
  }
}
