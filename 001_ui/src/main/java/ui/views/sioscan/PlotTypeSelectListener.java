/*
 * Action for a plot-type radio item: it shows the plot with its key and, when the view has a
 * plot-type combo, moves the combo's selection to the same key so both controls agree.
 */
package ui.views.sioscan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlotTypeSelectListener implements ActionListener {
    final String key;
    final SioScanPlotsView view;

    PlotTypeSelectListener(SioScanPlotsView view, String str) {
        this.view = view;
        this.key = str;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        this.view.contentPanel.showComponent(this.key);
        if (this.view.plotTypeCombo != null) {
            // Goes through setPlotTypeSelection so the combo's own listener does not fire back for
            // this change.
            this.view.setPlotTypeSelection(this.key);
        }
    }
}
