/*
 * Opens the plot-type menu for the toolbar's plot-type button. Each press builds a fresh popup
 * menu, lets the view fill it with one item per plot type, and shows it through a synthetic click
 * event on the button.
 */
package ui.views.sioscan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import ui.actions3.PopupMenu;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;

class PlotTypePopupListener implements ActionListener {
    final ResourceJideButton combo;
    final SioScanPlotsView view;

    PlotTypePopupListener(SioScanPlotsView view, ResourceJideButton combo) {
        this.view = view;
        this.combo = combo;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        // Opens the plot type menu below the toolbar button
        MouseEvent me = new MouseEvent(this.combo, 500, 0L, 0, this.combo.getWidth(), this.combo.getHeight(), 1, false);
        String scanName = "";
        // A new menu is built each time, so its items reflect the scan's current plot types and
        // running state.
        PopupMenu menu = new PopupMenu();
        this.view.addPlotTypeItems(menu);
        SwingUtils.showPopup(menu, me);
    }
}
