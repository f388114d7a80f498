package ui.views.timing.constraints;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.wizard.model.ConstraintChangeInfo;

/**
 * Hears of the changes of single timing constraints: a change with its details (as the constraint
 * editor makes it) and an update of a constraint in place.
 */
public interface ConstraintChangeListener {

	void onConstraintChangedWithInfo(Constraint constraint, ConstraintChangeInfo changeInfo);

	/**
	 * An update in place, with no change details, unlike the method above.
	 */
	void onConstraintUpdated(Constraint constraint);
}
