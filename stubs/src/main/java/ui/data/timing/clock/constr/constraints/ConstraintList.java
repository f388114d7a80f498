package ui.data.timing.clock.constr.constraints;

import ui.data.containers.DbObject;
import ui.data.design.ConstraintSet;

/**
 * Stand-in for the native design database: the constraint list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConstraintList extends ConstraintSet {

  public ConstraintList(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintList");
  }
}
