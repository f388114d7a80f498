/*
 * Base of the frame's wrapper actions: running any one of them refreshes every action in the
 * frame's actions list.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

abstract class ViewFrameAction extends AbstractAction {

    final ViewFrame view;

    ViewFrameAction(ViewFrame frame) {
        this.view = frame;
        // This runs before subclass fields are assigned, so refreshState must accept them still
        // null.
        refreshState();
    }

    public void actionPerformed(ActionEvent e) {
        for (ViewFrameAction action : view.actions) {
            action.refreshState();
        }
    }

    abstract void refreshState();
}
