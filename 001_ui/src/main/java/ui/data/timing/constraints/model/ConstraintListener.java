package ui.data.timing.constraints.model;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.sdc.DataChangeEvent;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.wizard.model.ConstraintChangeInfo;

/**
 * Hears of the changes of the timing constraints of a design and of their editing: the constraint
 * manager tells of constraints updated, removed, deleted, reordered or reloaded, and the editor of
 * a constraint tells of its selection, its editing and its validation.
 */
public interface ConstraintListener {

	/**
	 * Sent by the editor of a constraint, as are the editing and validation calls.
	 */
	void onConstraintSelected(Constraint constraint);

	void onSelectionCleared();

	/**
	 * Sent by the constraint manager, as are the updates, deletions, reorders and reloads.
	 */
	void onConstraintRemoved(Constraint constraint);

	/**
	 * A batch of changed constraints. onConstraintUpdated tells of a single one.
	 */
	void onConstraintsUpdated(Collection<Constraint> constraints);

	void onReloadAll();

	void onConstraintsReordered(ArrayList<Constraint> constraints, ArrayList<Integer> indices);

	void onConstraintsDeleted(Collection<Constraint> constraints);

	void onDataChanged(DataChangeEvent e);

	void onEditorClosed();

	void onEditStateChanged(boolean editing);

	void onRefreshRequested();

	void onCloseRequested();

	void onConstraintEdited(Constraint constraint);

	void onModeChanged(boolean constraintMode, boolean editMode);

	void onConstraintValidated(Constraint constraint, boolean hasNext);

	void onReapplyStateChanged(boolean enable);

	void onConstraintChangedWithInfo(Constraint constraint, ConstraintChangeInfo changeInfo);

	void onConstraintUpdated(Constraint constraint);
}
