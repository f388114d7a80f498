package ui.utils.swing.panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listener over selection for updating buttons.
 *
 */
class SelectionButtonsListener implements ListSelectionListener {
    /** Owner. */
    final TableCombinedPanel owner;

    /**
     * Create a new the selection buttons listener.
     *
     * @param owner Owner
     */
    SelectionButtonsListener(TableCombinedPanel owner) {
        this.owner = owner;
    }

    /**
     * Called whenever the value of the selection changes.
     *
     * @param e the event that characterizes the change.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Also runs for intermediate adjusting events, so buttons follow the selection while it is
        // being dragged.
        owner.updateButtons();
    }
}
