package ui.data.coregen.protection;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

/**
 * Runs the search of the search popup on a primary double click in its field (a single click only
 * places the caret).
 */
class SearchClickAdapter extends MouseAdapter {

    final SegmentTreePanel owner;
    final ActionListener action;

    SearchClickAdapter(SegmentTreePanel owner, ActionListener action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // The click count must be exactly 2, so a third quick click does not run the search again.
        if (SwingUtils.isPrimaryClick(e) && e.getClickCount() == 2) {
            // The action gets a null event and must not use it.
            action.actionPerformed(null);
        }
    }
}
