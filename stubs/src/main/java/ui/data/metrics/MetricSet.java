package ui.data.metrics;

import java.util.Iterator;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the metric set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MetricSet extends NativeObject {

  private static final DbObject STATE = DbObject.create("MetricSet");

  public MetricSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MetricSet");
  }

  public static MetricSet getInstance() {
    return new MetricSet(STATE.memberHandle("instance"));
  }

  public Iterator<MetricItem> getMetricsFor(DesignData design) {
    return record().list(DbObject.key("metricsFor", (design == null) ? 0L : design.getHandle())).stream().filter(Long.class::isInstance).map(h -> new MetricItem((Long) h)).collect(Collectors.toList()).iterator();
  }
}
