/*
 * When the selected synthesis run changes, moves the constraint set combo and part selector to
 * that run's constraint set and part, replacing any earlier manual choice, then refreshes Make
 * active. It runs only when a run combo exists.
 */
package ui.design.dialogs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.Run;

/** Update dialog when run selection changes. */
class SynthesisRunItemListener implements ItemListener {
  final OpenDesignDialog dialog;

  SynthesisRunItemListener(OpenDesignDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    Run run = (Run) dialog.synthesisRunCombo.getSelectedItem();

    ConstraintSet cs = dialog.project.getConstraintSetFor(run);
    dialog.constraintSetCombo.setSelectedItem(cs);

    Part part = dialog.project.getPartFor(run);
    dialog.partSelector.setSelectedPart(part);
    if (dialog.makeActiveCheckBox != null) {
      dialog.makeActiveCheckBox.setEnabled(!dialog.isSelectionUnchanged());
    }
  }
}
