package ui.views.commands.hardware.vio;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Clears the activity that the selected VIO input probes have recorded.
 */
public class ResetVioActivityAction extends VioAction {

  public ResetVioActivityAction(ProjectView view) {
    super(view, "reset_hw_vio_activity");
  }

  @Override
  protected String buildCommand(List<DataObject> objects) {
    // Activity belongs to probes, so the command acts on the selected probes, or else on all
    // probes of the selected cores.
    return getTclCommand() + " " + probesExpression();
  }

  @Override
  public String getActionName() {
    return "ResetVioActivity";
  }
}
