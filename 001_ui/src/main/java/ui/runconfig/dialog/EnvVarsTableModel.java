/*
 * Table model holding a working list of name and value pairs for the environment variable editor.
 * The list is filled once from the run configuration, and edits change only this list until
 * getEntries hands the rows back for saving. Changes fire a full data-changed event.
 */
package ui.runconfig.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.runconfig.model.RunConfiguration;
import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;
import ui.utils.collections.tuples.Pair;

class EnvVarsTableModel extends AbstractTableModel {

    static final int COL_NAME	= 0;
    static final int COL_VALUE   = 1;

    private final ColumnModel      columns	 = new ColumnModel();
    /**
     * Cell edits replace the whole pair at a row, keeping the half from the other column.
     */
    private final List<Pair<String, String>> entries	= new ArrayList<>();

    EnvVarsTableModel(RunConfiguration config) {
        super();
        populate(config);
        initColumns();
    }

    private void populate(RunConfiguration config) {
        config.getEnvironment().forEach((k, v) -> entries.add(new Pair<String, String>(k, v)));
    }

    private void initColumns() {
        columns.addColumn(new ColumnDescriptor(COL_NAME ,		String.class,	 "Name"));
        columns.addColumn(new ColumnDescriptor(COL_VALUE, 	   String.class,	 "Value"));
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
        // Rows past the end, and any column other than name or value, give null.
        if(row > entries.size() - 1)
            return null;

        if(col == COL_NAME)
            return entries.get(row).getFirst();
        else if(col == COL_VALUE)
            return entries.get(row).getSecond();

        return null;
    }

    @Override
    public void setValueAt(Object val, int row, int col) {

        if(col == COL_NAME) {
            // Editing the name of a row holding (PATH, /bin) to P stores the pair (P, /bin).
            var oldValue = (String) getValueAt(row, COL_VALUE);
            entries.set(row, new Pair<String, String>((String)val, oldValue));
        }
        else if(col == COL_VALUE) {
            var oldName = (String) getValueAt(row, COL_NAME);
            entries.set(row, new Pair<String, String>(oldName, (String)val));
        }
        fireTableDataChanged();
    }

    @Override
    public String getColumnName(int col) {
        return columns.getColumnName(col);
    }

    void addRow() {
        entries.add(new Pair<String, String>("", ""));
        fireTableDataChanged();
    }

    Pair[] getEntries() {
        // Returns a new array holding raw-typed pairs, name first and value second.
        return entries.toArray(new Pair[0]);
    }

	public void remove(int index) {
		// Indices at or past the end are ignored; a negative index still fails in the list.
		if(index >= entries.size())
			return;

		entries.remove(index);
		fireTableDataChanged();
	}

	public void swap(int i1, int i2) {
		// Exchanges two rows without firing a table event; out-of-range indices throw.
		Collections.swap(entries, i1, i2);
	}
}
