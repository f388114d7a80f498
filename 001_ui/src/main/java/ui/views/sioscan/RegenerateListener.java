/*
 * Regenerates only the plot on screen, through its update method, when the popup's regenerate item
 * is chosen; nothing happens when no plot is showing.
 */
package ui.views.sioscan;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.hardware.sioscan.plots.ScanPlot;

class RegenerateListener implements ActionListener {
    final SioScanPlotsView view;

    RegenerateListener(SioScanPlotsView view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        Component component = this.view.contentPanel.getVisibleComponent();
        if (component != null) {
            ((ScanPlot) component).update();
        }
    }
}
