package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads whichever wizard page is current when the event fires, not a page fixed at construction.
 */
class ReloadActionListener implements ActionListener {
    final ConstraintsOwner owner; // instantiator

    ReloadActionListener(ConstraintsOwner owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.wizard.getCurrentPage().reload();
    }
}
