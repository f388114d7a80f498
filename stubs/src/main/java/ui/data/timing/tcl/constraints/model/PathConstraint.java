package ui.data.timing.tcl.constraints.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the path constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PathConstraint extends ui.data.timing.clockconstr.Constraint {

  public PathConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PathConstraint");
  }

  /** The clock that the paths of the constraint start in. */
  public String getSourceClock() {
    return record().getString("sourceClock");
  }

  /** The clock that the paths of the constraint end in. */
  public String getDestClock() {
    return record().getString("destClock");
  }

  /** The Tcl command of the constraint ("cmdStr"). */
  public String getCmdStr() {
    return record().getString("cmdStr");
  }
}
