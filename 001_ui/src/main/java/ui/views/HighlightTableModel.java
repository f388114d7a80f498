/*
 * Read-only table model over a list of data objects, with Id, Name and Type columns. Rows index
 * straight into the list given to the constructor. The Id column asks the attached table for the
 * row's sorted position, so setTable must be called before any Id cell is read.
 */
package ui.views;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.prefs.DataObject;
import ui.utils.table.BaseTable;

class HighlightTableModel extends AbstractTableModel {
    static final int COLUMN_ID = 0;
    static final int COLUMN_NAME = 1;
    static final int COLUMN_TYPE = 2;
    static final int COLUMN_EXTRA = 3;
    /**
     * getColumnCount returns the length of this array, so the model reports three columns.
     */
    private final String[] columnNames = {"Id", "Name", "Type"};

    private List<DataObject> items;
    private BaseTable table;
    final MarkPanel markPanel;

    public HighlightTableModel(MarkPanel markPanel, List data) {
        super();
        this.markPanel = markPanel;
        this.items = data;
    }

    public void setTable(BaseTable table) {
        this.table = table;
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DataObject item = items.get(rowIndex);

        // A null entry gives an empty cell in every column.
        if (item == null) return null;


        if (columnIndex == COLUMN_NAME) {
            return item.getName();
        } else if (columnIndex == COLUMN_TYPE) {
            return item.getTypeName();
        } else if (columnIndex == COLUMN_ID) {
            // One-based position in sorted order: sorted row 0 shows as 1.
            return table.getSortedRowAt(rowIndex) + 1;
        } else {
            // Any other column index shows the text none.
            return "none";
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == COLUMN_ID) {
            // Integer lets the Id column sort by number rather than as text, so 10 comes after 9.
            return Integer.class;
        } else {
            return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
