package ui.data.metrics;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the metric spec iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MetricSpecIterator extends NativeObject {

  public MetricSpecIterator(long handle) {
    super(handle);
  }

  public MetricSpecIterator(long iterId, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(iterId);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MetricSpecIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public MetricSpec nextSpec() {
    return new MetricSpec(DbObject.asLong(record().next()));
  }
}
