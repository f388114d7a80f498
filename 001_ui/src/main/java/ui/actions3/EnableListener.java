/*
 * Menu action that calls the owner's leaf-cell collection with true; DisableListener makes the
 * same call with false.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableListener implements ActionListener {

    final PrimitivesPopupMenu owner;

    EnableListener(PrimitivesPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.collectLeafCells(true);
    }
}
