package ui.data.timing.clock.constr.constraints;

import java.util.ArrayList;

import ui.data.containers.DbObject;
import ui.data.design.ConstraintSet;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.timing.constraints.model.wizard.PrimaryClockConstraint;

/**
 * Stand-in for the native design database: the model of the timing constraints wizard of a
 * design: the constraints that the design has ("existing", handles) and those that the wizard's
 * reports recommend ("constraints", handles; see sdccmdsi.SDCCommands_runTimingConstraintWizardReports).
 * A constraint is handed out as the wrapper of its kind (a recommended primary clock is a
 * PrimaryClockConstraint).
 */
public class ConstraintList extends ConstraintSet {

  public ConstraintList(long handle) {
    super(handle);
  }

  /** The wizard model of the design, as the last wizard reports left it. */
  public ConstraintList(ui.data.Design design) {
    this(DbObject.at(design.getHandle(), "Design").memberHandle("timingWizard"));
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintList");
  }

  /** The wrapper of the constraint at the handle, of its kind. */
  private static Constraint wrap(Object handle) {
    long constraint = DbObject.asLong(handle);
    if (DbObject.at(constraint, "Constraint").kind().equals("PrimaryClockConstraint")) {
      return new PrimaryClockConstraint(constraint);
    }
    return new Constraint(constraint);
  }

  /** The constraints that the wizard recommends. */
  public ArrayList<Constraint> getConstraints() {
    ArrayList<Constraint> constraints = new ArrayList<>();
    for (Object constraint : record().list("constraints")) {
      constraints.add(wrap(constraint));
    }
    return constraints;
  }

  @Override
  public ArrayList<Constraint> getTimingConstraints() {
    return getConstraints();
  }

  /** The constraints of the design as the wizard found them, then those that the wizard recommends. */
  public ArrayList<Constraint> getAllConstraints() {
    ArrayList<Constraint> all = new ArrayList<>();
    for (Object constraint : record().list("existing")) {
      all.add(wrap(constraint));
    }
    all.addAll(getConstraints());
    return all;
  }

  /** The recommended constraints whose command is one of the entries'. */
  @Override
  public ArrayList<Constraint> getConstraintsFor(ArrayList<ConstraintEntry> entries) {
    ArrayList<Constraint> found = new ArrayList<>();
    for (Constraint constraint : getConstraints()) {
      CommandType type = constraint.getCommandType();
      if (entries != null && entries.contains(type)) {
        found.add(constraint);
      }
    }
    return found;
  }

  /** Tells the listeners of the wizard's tables (the list "listeners") that the list changed. */
  public void notifyChanged() {
    for (Object listener : new ArrayList<>(record().list("listeners"))) {
      if (listener instanceof ui.constraints.ConstraintListener) {
        ((ui.constraints.ConstraintListener) listener).onConstraintsChanged(this);
      }
    }
  }
}
