/*
 * Action for a plain plot-type menu item: it switches the view's plot panel to the plot whose key
 * it was built with and leaves the plot-type combo untouched.
 */
package ui.views.sioscan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlotTypeMenuListener implements ActionListener {
    final String key;
    final SioScanPlotsView view;

    PlotTypeMenuListener(SioScanPlotsView view, String str) {
        this.view = view;
        this.key = str;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        this.view.contentPanel.showComponent(this.key);
    }
}
