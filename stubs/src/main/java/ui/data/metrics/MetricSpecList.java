package ui.data.metrics;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the metric spec list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MetricSpecList extends NativeObject {

  public MetricSpecList(long handle) {
    super(handle);
  }

  public MetricSpecList() {
    this(DbObject.create("MetricSpecList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MetricSpecList");
  }

  public MetricSpecIterator specIterator() {
    record().list("requests").add(DbObject.key("specIterator"));
    return new MetricSpecIterator(record().memberHandle("specIterator"));
  }
}
