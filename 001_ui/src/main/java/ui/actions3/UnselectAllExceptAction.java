/*
 * Action listener for the Unselect All Except item: choosing it calls the owning menu's
 * unselectAllExcept, which keeps only that menu's target objects selected.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnselectAllExceptAction
implements ActionListener {
    final SelectionMenu owner;

    UnselectAllExceptAction(SelectionMenu selectionMenu) {
        this.owner = selectionMenu;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.unselectAllExcept();
    }
}
