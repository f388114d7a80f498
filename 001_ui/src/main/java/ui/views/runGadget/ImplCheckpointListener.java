package ui.views.runGadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.Run;

/**
 * The incremental implementation checkpoint link of a run gadget, when incremental compile is on: selects
 * the run and opens its settings, where the checkpoint is chosen.
 */
class ImplCheckpointListener implements ActionListener {
  final RunGadgetView view;
  final Run run;

  ImplCheckpointListener(RunGadgetView view, Run run) {
    this.view = view;
    this.run = run;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Unlike the checkpoint file links, checkReadOnlyProject is not consulted, so the settings
    // open in any project.
    view.showProperties(run);
    view.openRunSettings(run);
  }
}
