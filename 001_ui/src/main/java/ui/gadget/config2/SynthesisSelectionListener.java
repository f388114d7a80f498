/*
 * When the run type changes, hides the full stage combo, shows the synthesis stage combo, points
 * the Stages label at it and clears the chosen reports, which depend on run type.
 */
package ui.gadget.config2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 *Listener invoked on selection of Synthesis
 */
class SynthesisSelectionListener implements ItemListener {

  final GadgetConfigDialog dialog;
  
  SynthesisSelectionListener(GadgetConfigDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void itemStateChanged(ItemEvent ev) {
    dialog.stagesCombo.setVisible(false);
    dialog.synthStagesCombo.setVisible(true);
    dialog.stagesLabel.setLabelFor(dialog.synthStagesCombo);
    dialog.reportChooser.setSelectedReports("");
    dialog.reportsPanel.revalidate();
  }
} // End of SynthesisSelectionListener.
