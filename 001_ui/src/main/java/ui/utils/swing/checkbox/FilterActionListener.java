/*
 * Forwards the action of the popup's "Show ... Only" menu item to the owning toggle's
 * onFilterRequested hook.
 */
package ui.utils.swing.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterActionListener implements ActionListener {
    final FilterToggle owner;

    FilterActionListener(FilterToggle owner) { this.owner = owner; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onFilterRequested();
    }
}
