/*
 * Moves the owner's dockable frame into an autohide container of its docking manager when the
 * action is performed.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// autohides the frame on side 8, appended after the existing groups
class AutoHideFrameAction extends AbstractAction {
    final AutoHideFrame owner;

    AutoHideFrameAction(AutoHideFrame autoHideFrame) {
        this.owner = autoHideFrame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The current group count is the index one past the last group; with 2 groups the frame
        // goes in at index 2.
        int autoRef = owner.getDockingManager().getAutoHideContainer(8).getGroups().size();
        owner.getDockingManager().autohideFrame(owner.getDockableFrame().getKey(), 8, autoRef);
    }
}
