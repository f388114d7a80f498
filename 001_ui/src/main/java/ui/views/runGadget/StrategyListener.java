package ui.views.runGadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.Run;

/**
 * The strategy link of a run gadget: selects the run and opens the settings of its kind
 * (synthesis or implementation), where the strategy is chosen.
 */
class StrategyListener implements ActionListener {
  final RunGadgetView view;
  final Run run;

  StrategyListener(RunGadgetView view, Run run) {
    this.view = view;
    this.run = run;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Unlike the checkpoint file links, checkReadOnlyProject is not consulted before the settings
    // open.
    view.showProperties(run);
    view.openRunSettings(run);
  }
}
