/*
 * Action listener for the Unselect item: choosing it calls the owning menu's unselectAll, which
 * deselects only that menu's target objects.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnselectAction
implements ActionListener {
    final SelectionMenu owner;

    UnselectAction(SelectionMenu selectionMenu) {
        this.owner = selectionMenu;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.unselectAll();
    }
}
