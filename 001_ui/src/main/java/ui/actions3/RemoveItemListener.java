/*
 * Menu action that passes its one data object to the owner toolkit's remover, with this listener
 * as the second argument of the removal call.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.DataObject;

class RemoveItemListener implements ActionListener {

    final HardwareMenu owner;

    final DataObject item;

    RemoveItemListener(HardwareMenu owner, DataObject item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.toolkit.getRemover().remove(item, this);
    }
}
