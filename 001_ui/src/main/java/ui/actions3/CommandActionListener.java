package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

/**
 * PopupMenu item listener.
 * <p>
 * when a debug net menu item is chosen based on the {@link ActionKey} passed to it, it retrieves associated ActionHandler and hands over processing of the action to it to execute.
 */
class CommandActionListener implements ActionListener {

    /**
     * Key whose handler is fetched from the menu's view on each click. It is assigned only in the
     * constructor.
     */
    private ActionKey command;
    final DebugNetMenu menu;

    /**
     * Constructor
     *
     * @param menu
     *            {@link DebugNetMenu}
     * @param commandId
     *            {@link ActionKey}
     */
    CommandActionListener(DebugNetMenu menu, ActionKey commandId) {
        this.menu = menu;
        this.command = commandId;
    }

    /**
     * receives action events as because of popup menu items click.
     * <p>
     * On receiving action event it retrieves item associated {@link ActionHandler} through its command key and if available executes it with handling to process the event.
     *
     * @param e
         *            ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // The lookup happens per click, so the handler registered at click time is the one that
        // runs. A missing handler makes the click a no-op.
        ActionHandler actionHandler = menu.view.getActionHandler(command);
        if (actionHandler != null) {
            actionHandler.runWithHandling();
        }
    }
}
