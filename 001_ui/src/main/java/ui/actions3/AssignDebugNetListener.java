package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

/**
 * PopupMenu Item action listener.
 * <p>
 * when the assign debug net item is chosen it retrieves associated ActionHandler and hands over processing of the action to it to execute.
 */
class AssignDebugNetListener implements ActionListener {

    /**
     * Only the menu's view is used, and only at click time.
     */
    final DebugNetMenu menu;

    /**
     * Constructor
     *
     * @param menu
     *            DebugNetMenu
     */
    AssignDebugNetListener(DebugNetMenu menu) {
        this.menu = menu;
    }

    /**
     * receives action events as because of popup menu items click.
     * <p>
     * On receiving action event it retrieves item associated {@link ActionHandler} through {@link CommandId#ASSIGN_DEBUG_NET} and if available executes it with handling to process the event.
     *
     * @param e
     *            ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // The handler is looked up on every click rather than kept from build time. If the view
        // has none, the click does nothing.
        ActionHandler assignDebugNetHandler = menu.view.getActionHandler(CommandId.ASSIGN_DEBUG_NET);
        if (assignDebugNetHandler != null) {
            assignDebugNetHandler.runWithHandling();
        }
    }
}
