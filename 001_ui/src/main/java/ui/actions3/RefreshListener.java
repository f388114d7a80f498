/*
 * Menu action that asks the owning popup menu to sync its selection; the event is not read.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {

    final PrimitivesPopupMenu owner;

    RefreshListener(PrimitivesPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.syncSelection();
    }
}
