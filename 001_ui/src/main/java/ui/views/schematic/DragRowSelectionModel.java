package ui.views.schematic;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The row selection of the address table while rows are dragged over it: the row under the mouse
 * (where the rows would drop) is the only one shown selected; the selection of the rows being
 * dragged is not changed by the drag.
 */
class DragRowSelectionModel extends DefaultListSelectionModel {
    private static final long serialVersionUID = 1L;

    final ViewCommands owner;
    final JTable table;

    DragRowSelectionModel(ViewCommands owner, JTable table) {
        this.owner = owner;
        this.table = table;
        // Only one row can be shown selected at a time.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public void setSelectionInterval(int index0, int index1) {
        // Only index1, the end the mouse is on, is kept. A drag across rows 2 to 6 selects row 6
        // alone.
        super.setSelectionInterval(index1, index1);
    }

    @Override
    public void addSelectionInterval(int index0, int index1) {
        // Adding also replaces the selection, so modifier keys cannot extend it.
        super.setSelectionInterval(index1, index1);
    }
}
