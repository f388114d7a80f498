/*
 * Table model for the violation tree: its rows are ViolationNode objects, and it exposes three
 * String columns named Name, Severity and Details, indexed by the COL_ constants.
 */
package ui.views.violations;

import java.util.List;

import ui.utils.table.TableModelBase;

public class ViolationTableModel extends TableModelBase {

	public static final int COL_NAME = 0;

	public static final int COL_SEVERITY = 1;

	public static final int COL_DETAILS = 2;

	public static final int COL_FLAG = 3;

	public ViolationTableModel(List<ViolationNode> rows) {
		super(rows);
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int index) {
		switch (index) {
			case ViolationTableModel.COL_NAME:
				return "Name";
			case ViolationTableModel.COL_SEVERITY:
				return "Severity";
			case ViolationTableModel.COL_DETAILS:
				return "Details";
		}

		// An index outside the named columns gets an empty header.
		return "";
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
			default:
				return String.class;
		}
	}
}
