/*
 * Asks the owner's options to repaint the renderer each time the differential-pairs check box
 * fires an action.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DifferentialPairsListener implements ActionListener {

    final PinTreeView owner;

    DifferentialPairsListener(final PinTreeView owner) {
        this.owner = owner;
    }

    @Override public void actionPerformed(final ActionEvent e) {
        owner.options.repaintRenderer();
    }
}
