package ui.views.schematic;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The row selection of the address table: any set of rows; changes are passed on while no edit of
 * a cell is under way, so that an edit is committed before the selection moves.
 */
class RowSelectionModel extends DefaultListSelectionModel {
    private static final long serialVersionUID = 1L;

    final ViewCommands owner;
    final JTable table;

    RowSelectionModel(ViewCommands owner, JTable table) {
        this.owner = owner;
        this.table = table;
        // Any mix of rows and ranges may be selected.
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    private boolean commitEdit() {
        // True when there is no table, no edit is under way, or the editor accepted its value; a
        // value the editor rejects keeps the edit open.
        return table == null || !table.isEditing() || table.getCellEditor().stopCellEditing();
    }

    @Override
    public void setSelectionInterval(int index0, int index1) {
        // When the edit is rejected the old selection stays, so the user remains on the cell being
        // edited.
        if (commitEdit()) {
            super.setSelectionInterval(index0, index1);
        }
    }

    @Override
    public void addSelectionInterval(int index0, int index1) {
        if (commitEdit()) {
            super.addSelectionInterval(index0, index1);
        }
    }
}
