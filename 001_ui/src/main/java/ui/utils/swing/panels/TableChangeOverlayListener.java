package ui.utils.swing.panels;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Table model listener for modifying overlay display.
 *
 */
class TableChangeOverlayListener implements TableModelListener {
    /** Owner. */
    final TableCombinedPanel owner;

    /**
     * Create a new the table change overlay listener.
     *
     * @param owner Owner
     */
    TableChangeOverlayListener(TableCombinedPanel owner) {
        this.owner = owner;
    }

    /**
     * This fine-grained notification tells listeners the exact range of cells, rows, or columns that changed.
     *
     * @param e Table model event
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        // Any model event, whatever its range, recounts the underlying rows; the overlay shows
        // only at zero rows.
        owner.getOverlay().setOverlayVisible(owner.getElementCount() == 0);
    }
}
