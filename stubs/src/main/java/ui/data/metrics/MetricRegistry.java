package ui.data.metrics;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the metric registry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MetricRegistry extends NativeObject {

  public MetricRegistry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MetricRegistry");
  }

  private static final MetricObservers BUS = new MetricObservers();

  /** The bus that tells of changed metrics. */
  public static MetricObservers getBus() {
    return BUS;
  }
}
