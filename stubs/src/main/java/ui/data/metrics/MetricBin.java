package ui.data.metrics;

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
}
