package ui.views.commands;

import ui.data.power.PowerReader;
import ui.power.dialog.PowerSettingsPanel;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DesignStage;

/**
 * Reports the power of the open synthesized or implemented design: the power settings dialog of
 * the design asks for the settings and the results name, and its OK runs the power estimation of
 * the view, whose results open in the power results window.
 */
public class PowerEstimationAction extends ViewAction {

  public PowerEstimationAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return hasOpenDesign() && !isBusy();
  }

  /** The power is reported on a synthesized or implemented design, which must be open first. */
  @Override
  public boolean requiresDesignFor(DesignStage stage) {
    // True only in the NETLIST_PLANNING and RESULTS_ANALYSIS stages, and only while no design is
    // open.
    return (stage == DesignStage.NETLIST_PLANNING || stage == DesignStage.RESULTS_ANALYSIS) && !hasOpenDesign();
  }

  @Override
  protected void run() {
    // Without a floorplan view or floorplan the command does nothing, even when it was enabled.
    if (floorplanView != null && floorplanView.getFloorplan() != null) {
      new PowerSettingsPanel(view, new PowerReader(floorplanView.getFloorplan())).showDialog();
    }
  }

  @Override
  protected String getCommandName() {
    return "PowerEstimation";
  }
}
