package ui.views.timing.constraints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.ConstraintEntry;

/**
 * What the constraints panel shows and has selected: the entry (a constraint type or category) and
 * the constraints selected in its table.
 */
public class ConstraintSelection {

  /** The state of the selection that the actions of the panel follow. */
  public final class SelectionState {

    /**
     * The entry is the one the selection was made for.
     */
    public ConstraintEntry getEntry() {
      return entry;
    }

    /** One constraint that may be edited is selected. */
    public boolean canEdit() {
      // Exactly one row must be selected: two editable constraints still give false.
      return constraints.size() == 1 && constraints.get(0).isEditable();
    }

    /** At least one constraint is selected, and all of them may be edited. */
    public boolean canRemove() {
      // An empty selection gives false, so a remove never runs on nothing.
      if (constraints.isEmpty()) {
        return false;
      }
      for (Constraint constraint : constraints) {
        if (!constraint.isEditable()) {
          return false;
        }
      }
      return true;
    }
  }

  private final ConstraintEntry entry;
  /**
   * A copy, so later changes to the caller's list leave the selection as it was.
   */
  private final List<Constraint> constraints;
  private final SelectionState state = new SelectionState();

  public ConstraintSelection(ConstraintEntry entry, List<Constraint> constraints) {
    this.entry = entry;
    // A null list becomes an empty one, so SelectionState never sees null.
    this.constraints = constraints != null ? new ArrayList<>(constraints) : new ArrayList<Constraint>();
  }

  public ConstraintEntry getEntry() {
    return entry;
  }

  public List<Constraint> getConstraints() {
    // Read-only view, so callers cannot change the selection.
    return Collections.unmodifiableList(constraints);
  }

  public SelectionState getSelectionState() {
    return state;
  }
}
