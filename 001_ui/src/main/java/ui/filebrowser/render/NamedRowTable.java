package ui.filebrowser.render;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table whose rows are named by the value of their first column (the module of the row).
 */
class NamedRowTable extends JTable
{
	NamedRowTable(TableModel model)
	{
		super(model);
	}

	/** The name of the row (a view row index). */
	String getRowName(int row)
	{
		// Converts the view row to the model row first, because sorting or filtering makes the two
		// indices differ.
		Object name = getModel().getValueAt(convertRowIndexToModel(row), 0);
		return name != null ? name.toString() : ""; //$NON-NLS-1$
	}
}
