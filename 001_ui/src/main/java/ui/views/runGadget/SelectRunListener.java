package ui.views.runGadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.Run;

/**
 * The active run's link: selects the run, which shows its properties.
 */
class SelectRunListener implements ActionListener {
  final RunGadgetView view;
  final Run run;

  SelectRunListener(RunGadgetView view, Run run) {
    this.view = view;
    this.run = run;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Only the selection changes; unlike the strategy links, no settings open.
    view.showProperties(run);
  }
}
