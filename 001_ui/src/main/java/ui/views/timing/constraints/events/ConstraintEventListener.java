package ui.views.timing.constraints.events;

import ui.data.timing.clockconstr.Constraint;

/**
 * Hears of the editing of timing constraints in the constraints editor: an editor that opens and
 * closes, a constraint that was edited or validated, the editing mode, and whether invalid
 * constraints can be applied again.
 */
public interface ConstraintEventListener {

	void onEditorClosed();

	void onEditStateChanged(boolean editing);

	void onConstraintEdited(Constraint constraint);

	/**
	 * Both modes arrive in one call, so a listener sees them change together.
	 */
	void onModeChanged(boolean constraintMode, boolean editMode);

	void onConstraintValidated(Constraint constraint, boolean hasNext);

	/**
	 * Tells whether reapplying invalid constraints may now be offered.
	 */
	void onReapplyStateChanged(boolean enable);
}
