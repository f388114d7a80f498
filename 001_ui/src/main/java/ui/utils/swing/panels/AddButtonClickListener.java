/*
 * Turns a click on the overlay's add link, which is built when an add menu exists, into a click on
 * the owner's add button.
 */
package ui.utils.swing.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonClickListener implements ActionListener {
    final ListEditorBase owner;

    AddButtonClickListener(ListEditorBase owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.getAddButton().doClick();
    }
}
