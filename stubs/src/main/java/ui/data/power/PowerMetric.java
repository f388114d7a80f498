package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.timing.clockconstr.Constraint;

/**
 * Stand-in for the native design database: the power metric objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PowerMetric extends NativeObject {

  public PowerMetric(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PowerMetric");
  }
}
