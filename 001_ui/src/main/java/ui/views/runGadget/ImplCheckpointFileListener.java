package ui.views.runGadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.Run;
import ui.views.ProjectView;

/**
 * The incremental implementation checkpoint link of a run gadget that shows the checkpoint's file: selects
 * the run in the view and opens the run's settings, where the checkpoint file is chosen.
 */
class ImplCheckpointFileListener implements ActionListener {
  final RunGadgetView view;
  final Run run;
  final ProjectView window;

  ImplCheckpointFileListener(RunGadgetView view, Run run, ProjectView window) {
    this.view = view;
    this.run = run;
    this.window = window;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // When checkReadOnlyProject reports false, the run is not selected and its settings do not
    // open.
    if (!window.checkReadOnlyProject()) {
      return;
    }
    // The run is selected first, then its settings open; the other checkpoint and strategy links
    // use the same order.
    view.showProperties(run);
    view.openRunSettings(run);
  }
}
