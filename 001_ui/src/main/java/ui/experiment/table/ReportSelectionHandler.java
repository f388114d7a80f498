package ui.experiment.table;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The selection of the report table, in the layout where the strategy sits above the toolbar: the
 * buttons follow the selection once it settles.
 */
class ReportSelectionHandler implements ListSelectionListener {
    final ExpRunPropPanels owner;

    ReportSelectionHandler(ExpRunPropPanels owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Skips the events of a selection still changing, so the buttons update once per settled
        // selection.
        if (!e.getValueIsAdjusting()) {
            owner.updateButtons();
        }
    }
}
