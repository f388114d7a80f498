package ui.utils.swing.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/** Listener delegate action. */
class ListenerDelegateAction extends AbstractAction {
    /** Listener. */
    final ActionListener listener;
    /** Owner. */
    final ListEditorBase owner;

    /**
     * Create a new the listener delegate action.
     *
     * @param owner Owner
     * @param listener Listener
     */
    ListenerDelegateAction(ListEditorBase owner, ActionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Forwards the event to the listener.
     *
     * @param e Action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes the event unchanged, so the listener gets the button's command string, taken from
        // this action's command key.
        listener.actionPerformed(e);
    }
}
