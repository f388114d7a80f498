/*
 * Menu action that runs InstanceContextMenu's unassign step, which acts only on selected instances
 * already in a Pblock.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnassignListener implements ActionListener {

    final InstanceContextMenu owner;

    UnassignListener(InstanceContextMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.unassignInstances();
    }
}
