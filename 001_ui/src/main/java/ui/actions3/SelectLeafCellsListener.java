package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Replaces the selection with the leaf cells of the selected objects.
 */
class SelectLeafCellsListener implements ActionListener {
    final PrimitivesPopupMenu owner;

    SelectLeafCellsListener(PrimitivesPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The work is in PrimitivesPopupMenu.selectLeafCells; this listener only forwards the
        // click.
        owner.selectLeafCells();
    }
}
