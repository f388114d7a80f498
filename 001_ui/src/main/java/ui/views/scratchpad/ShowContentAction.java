/*
 * An action that makes the owner frame's content visible. The name and icon passed to the
 * constructor become the action's label and icon.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ShowContentAction extends AbstractAction {
    final AutoHideFrame owner;

    ShowContentAction(AutoHideFrame autoHideFrame, String show_contents, Icon f_docked) {
        super(show_contents, f_docked);
        this.owner = autoHideFrame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setContentVisible(true);
    }
}
