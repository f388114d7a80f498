package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Replaces the selected leaf cells with their topmost selected parents.
 */
class SelectLeafCellParentsListener implements ActionListener {
    final PrimitivesPopupMenu owner;

    SelectLeafCellParentsListener(PrimitivesPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The work is in PrimitivesPopupMenu.syncSelection; this listener only forwards the click.
        owner.syncSelection();
    }
}
