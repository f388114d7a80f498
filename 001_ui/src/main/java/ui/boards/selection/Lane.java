package ui.boards.selection;

import ui.frmwork.event.FrameworkEvent;

/**
 * The owner of a selection filter: the chooser that shows the rows of the filter (one condition
 * each) and finds the objects that meet them. The filter tells it when a row changed, as the
 * objects it found may no longer meet the conditions.
 */
public interface Lane {

	/** A row of the filter changed (a value edited, an operator chosen). */
	void filterChanged(FrameworkEvent event);
}
