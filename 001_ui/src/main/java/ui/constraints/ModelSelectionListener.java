package ui.constraints;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the presenter once a selection change is no longer adjusting.
 */
class ModelSelectionListener implements ListSelectionListener {
    final ConstraintsPresenter model; // instantiator

    ModelSelectionListener(ConstraintsPresenter model)
    {
        this.model = model;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        // Refreshes only once a selection change has settled, so a drag does not cause a refresh
        // for every intermediate step.
        if (!evt.getValueIsAdjusting())
            model.refreshSelection();
    }
}
