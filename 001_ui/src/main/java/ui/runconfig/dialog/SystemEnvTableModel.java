/*
 * Table model listing system environment variables as name and value rows, with no setValueAt, so
 * edits are not stored. Columns are set up and rows copied from AppEnvironment once in the
 * constructor, so later changes to the environment do not appear.
 */
package ui.runconfig.dialog;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.utils.AppEnvironment;
import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;
import ui.utils.collections.tuples.Pair;

class SystemEnvTableModel extends AbstractTableModel {
	
	static final int COL_NAME = 0;
	static final int COL_VALUE = 1;

	private final ColumnModel columns = new ColumnModel();
	private final List<Pair<String, String>> entries = new ArrayList<Pair<String, String>>();   

	SystemEnvTableModel() {
	    super();
	    initColumns();
	    loadEntries();
	}

	private void loadEntries() {
		// Row order follows the iteration order of the map AppEnvironment returns.
		for(var e : AppEnvironment.getAllEnvironment().entrySet())
			entries.add(new Pair<String, String>(e.getKey(), e.getValue()));
	}

	private void initColumns() {
	    columns.addColumn(new ColumnDescriptor(COL_NAME, String.class, "Name"));
	    columns.addColumn(new ColumnDescriptor(COL_VALUE, String.class, "Value"));
	}

	@Override
    public int getRowCount() {
		return entries.size();
	}

	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
    }

	@Override
    public Object getValueAt(int row, int col) {
		// Rows past the end, and columns other than name or value, give null.
		if(row > entries.size() - 1)
			return null;

		if(col == COL_NAME)
			return entries.get(row).getFirst();
		else if(col == COL_VALUE)
			return entries.get(row).getSecond();

		return null;
    }

    @Override
    public String getColumnName(int col) {
    	return columns.getColumnName(col);
    }
}
