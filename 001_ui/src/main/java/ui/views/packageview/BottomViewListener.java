/*
 * Forwards each action of the bottom-view check box to the owner's options, which toggle the
 * package view side.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BottomViewListener implements ActionListener {

    final PinTreeView owner;

    BottomViewListener(final PinTreeView owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.options.toggleView();
    }
}
