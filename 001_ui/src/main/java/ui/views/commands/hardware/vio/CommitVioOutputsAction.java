package ui.views.commands.hardware.vio;

import ui.views.ProjectView;

/**
 * Writes the output values set in the dashboard to the selected VIO cores in the device.
 */
public class CommitVioOutputsAction extends VioAction {

  public CommitVioOutputsAction(ProjectView view) {
    // This uses the base buildCommand: the selected cores, or else the cores of the selected
    // probes.
    super(view, "commit_hw_vio");
  }

  @Override
  public String getActionName() {
    return "CommitVioOutputs";
  }
}
