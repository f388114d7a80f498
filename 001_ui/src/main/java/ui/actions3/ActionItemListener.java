package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

/**
 * PopupMenu Item action listener.
 * <p/>
 * when the menu item is chosen it hands over processing of the action to the associated ActionHandler.
 */
class ActionItemListener implements ActionListener {

    /** {@link ActionHandler}. */
    final ActionHandler action;

    /**
     * Constructor.
     *
     * @param h
     *            {@link ActionHandler}
     */
    ActionItemListener(ActionHandler h) {
        // The handler is fixed at construction, unlike CommandActionListener, which looks one up
        // per click.
        action = h;
    }

    /**
     * receives action events as because of popup menu items click.
     * <p/>
     * On receiving action event it executes associated {@link ActionHandler} with handling to process the event.
     *
     * @param e
     *            ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // No null check. ViewMenuBase creates this listener only with handlers it has already
        // checked non-null.
        action.runWithHandling();
    }
}
