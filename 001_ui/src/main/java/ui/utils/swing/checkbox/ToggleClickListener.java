/*
 * Defers each check box action with invokeLater, so the owner commits the selection and restyles
 * its label only after the current event's other listeners finish, then calls onToggled.
 */
package ui.utils.swing.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ToggleClickListener implements ActionListener {

    final FilterToggle owner;
    ToggleClickListener(FilterToggle owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        //runs later on the event dispatch thread
        SwingUtilities.invokeLater(()-> {
            owner.commitSelection();

            owner.onToggled();
        });
    }
}
