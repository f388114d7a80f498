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

  /** The constraints that the wizard made (see getTimingConstraints). */
  public java.util.ArrayList<ui.data.timing.clockconstr.Constraint> getConstraints() {
    return getTimingConstraints();
  }

  /**
   * The constraints of the design as the wizard found them (the list "existing", handles), then
   * those that the wizard made.
   */
  public java.util.ArrayList<ui.data.timing.clockconstr.Constraint> getAllConstraints() {
    java.util.ArrayList<ui.data.timing.clockconstr.Constraint> all = new java.util.ArrayList<>();
    for (Object constraint : record().list("existing")) {
      all.add(new ui.data.timing.clockconstr.Constraint(DbObject.asLong(constraint)));
    }
    all.addAll(getConstraints());
    return all;
  }

  /** Tells the listeners of the wizard's tables (the list "listeners") that the list changed. */
  public void notifyChanged() {
    for (Object listener : new java.util.ArrayList<>(record().list("listeners"))) {
      if (listener instanceof ui.constraints.ConstraintListener) {
        ((ui.constraints.ConstraintListener) listener).onConstraintsChanged(this);
      }
    }
  }
}
