/*
 * When the run type changes, shows the full stage combo, points the Stages label at it, hides the
 * synthesis stage combo and clears the chosen reports, which depend on run type.
 */
package ui.gadget.config2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 *Listener invoked when implementation is selected
 */
class ImplementationSelectionListener implements ItemListener {

  final GadgetConfigDialog dialog;
  
  ImplementationSelectionListener(GadgetConfigDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void itemStateChanged(ItemEvent ev) {
    dialog.stagesCombo.setVisible(true);
    dialog.stagesLabel.setLabelFor(dialog.stagesCombo);
    dialog.synthStagesCombo.setVisible(false);
    dialog.reportChooser.setSelectedReports("");
    dialog.reportsPanel.revalidate();
  }
} // End of ImplementationSelectionListener.
