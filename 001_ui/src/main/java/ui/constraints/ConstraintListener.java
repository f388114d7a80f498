package ui.constraints;

import ui.data.timing.clock.constr.constraints.ConstraintList;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.wizard.model.ConstraintChangeInfo;

/**
 * Hears of the changes of the constraints that a table of the timing constraints wizard shows:
 * one constraint edited (with what it was before), one added, or the whole list replaced.
 */
public interface ConstraintListener {

    /**
     * The change info holds what the constraint was before the edit.
     */
    void onConstraintUpdated(Constraint constraint, ConstraintChangeInfo change);

    void onConstraintAdded(Constraint constraint);

    /**
     * The whole list was replaced, so a listener reads it all again rather than one constraint.
     */
    void onConstraintsChanged(ConstraintList list);
}
