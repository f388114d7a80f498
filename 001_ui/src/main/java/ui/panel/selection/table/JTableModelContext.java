package ui.panel.selection.table;

import ui.data.prefs.DataObject;

/**
 * A component that holds a table of design objects: cell editors of the table find it among the
 * table's ancestors and ask it for the object of the row being edited.
 */
public interface JTableModelContext {

	/** The object shown in that row of the table's model (a model index, not a view index). */
	DataObject getRowObject(int modelRow);
}
