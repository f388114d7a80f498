package ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs the custom command of the source component in the current view. */
class ContextMenuAction extends AbstractAction {

    final StatusBar owner;

    ContextMenuAction(StatusBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Events whose source is not a component are ignored.
        if (source instanceof Component)
            CustomCommands.getInstance().runCommandNamed((Component)source, owner.getWorkspaceView());
    }

}
