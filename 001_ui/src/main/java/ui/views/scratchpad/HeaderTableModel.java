/*
 * Table model for the two-column status header shown beside the scratch pad tree table.
 */
package ui.views.scratchpad;

import javax.swing.table.AbstractTableModel;

import ui.utils.base.types.TriState;

class HeaderTableModel extends AbstractTableModel {
    final ValidationHeaderTable table;

    HeaderTableModel(ValidationHeaderTable table) {
        this.table = table;
    }

    @Override
    public int getRowCount() {
        // The row count follows the tree table, so each header row lines up with a tree row.
        return table.treeTable.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // ValidationHeaderTable overrides getValueAt and computes each state itself, so this model
        // holds no values.
        return null;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Reporting TriState makes the header use the CheckmarkCellRenderer registered for that
        // class.
        return TriState.class;
    }
}
