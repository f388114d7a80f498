/*
 * Reloads the wizard's constraint page when the action fires.
 */
package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener implements ActionListener {
    final ConstraintTablePanel owner; // instantiator

    ReloadActionListener(ConstraintTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.wizard.getConstraintPage().reload();
    }
}
