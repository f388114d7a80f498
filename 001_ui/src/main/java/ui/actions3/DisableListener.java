/*
 * Menu action that calls the owner's leaf-cell collection with false; EnableListener makes the
 * same call with true.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableListener implements ActionListener {

    final PrimitivesPopupMenu owner;

    DisableListener(PrimitivesPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.collectLeafCells(false);
    }
}
