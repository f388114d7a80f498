package ui.data.metrics;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the metrics registry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MetricsRegistry extends NativeObject {

  public MetricsRegistry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MetricsRegistry");
  }

  private static final MetricObservers DEBUG = new MetricObservers();

  /** The observers of the debug metrics of the database. */
  public static MetricObservers getDebug() {
    return DEBUG;
  }
}
