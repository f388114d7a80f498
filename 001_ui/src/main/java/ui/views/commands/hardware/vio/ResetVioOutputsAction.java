package ui.views.commands.hardware.vio;

import ui.views.ProjectView;

/**
 * Sets the outputs of the selected VIO cores back to their initial values.
 */
public class ResetVioOutputsAction extends VioAction {

  public ResetVioOutputsAction(ProjectView view) {
    // This uses the base buildCommand: the selected cores, or else the cores of the selected
    // probes.
    super(view, "reset_hw_vio_outputs");
  }

  @Override
  public String getActionName() {
    return "ResetVioOutputs";
  }
}
