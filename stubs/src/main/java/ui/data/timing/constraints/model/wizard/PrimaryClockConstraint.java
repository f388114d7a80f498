package ui.data.timing.constraints.model.wizard;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the primary clock constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PrimaryClockConstraint extends NativeObject {

  public PrimaryClockConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PrimaryClockConstraint");
  }

  public String getClockName() {
    return record().getString("clockName");
  }

  public long getId() {
    return record().memberHandle("id");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }
}
