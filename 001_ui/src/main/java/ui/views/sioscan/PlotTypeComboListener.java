package ui.views.sioscan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The toolbar combo of the plot types: choosing a type shows its plot and updates the toolbar.
 */
class PlotTypeComboListener implements ActionListener {

  final SioScanPlotsView view;

  PlotTypeComboListener(SioScanPlotsView view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // Events are ignored while the view has no combo.
    if (view.plotTypeCombo == null) {
      return;
    }
    Object selected = view.plotTypeCombo.getSelectedItem();
    // With no selection, the plot shown and the toolbar stay as they are.
    if (selected != null) {
      // The item's text is the key of its plot in the content panel.
      view.contentPanel.showComponent(selected.toString());
      view.updateActions();
    }
  }
}
