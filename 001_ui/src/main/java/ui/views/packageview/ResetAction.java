/*
 * Swing action behind the panel's reset button; it hides the package view overlays through the
 * owner's options.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {

    final PinTreeView owner;

    ResetAction(final PinTreeView owner) {
        super();
        this.owner = owner;
    }

    @Override public void actionPerformed(final ActionEvent e) {
        owner.options.hideOverlays();
    }

}
