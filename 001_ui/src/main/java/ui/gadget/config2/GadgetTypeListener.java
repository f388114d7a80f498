package ui.gadget.config2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener invoked whenever dropdown for type is changed to correct statistics and report set
 *
 */
class GadgetTypeListener implements ItemListener {
  
  final GadgetConfigDialog dialog;
  
  GadgetTypeListener(GadgetConfigDialog dialog) {
    this.dialog = dialog;
  }
 
  /**
   * Runs for every item event. It rebuilds statistics for the selected type and clears reports
   * picked for the previous one.
   */
  @Override
  public void itemStateChanged(ItemEvent ev) {
    dialog.loadStatistics(dialog.gadgetTypeCombo.getSelectedItem().toString());
    dialog.reportChooser.setSelectedReports("");    
  }
}
