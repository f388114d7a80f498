/*
 * Menu action that hands each click to the owning popup menu's Pblock assignment; the event itself
 * is not read.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignToPblockListener implements ActionListener {

    final PrimitivesPopupMenu owner;

    AssignToPblockListener(PrimitivesPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.assignToPblock();
    }
}
