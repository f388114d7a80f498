package ui.views.runGadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.Run;
import ui.project.Project;

/**
 * The constraint set link of a run gadget: selects the constraint set that the run uses, which
 * shows its properties.
 */
class ConstraintListener implements ActionListener {
  final RunGadgetView view;
  final Project project;
  final Run run;

  ConstraintListener(RunGadgetView view, Project project, Run run) {
    this.view = view;
    this.project = project;
    this.run = run;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The constraint set is looked up when the link is clicked, not when the listener is made.
    view.showProperties(project.getConstraintSet(run));
  }
}
