package ui.views.commands;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DesignStage;

/**
 * Reports the power of the open synthesized or implemented design: the power estimation of the
 * view runs with a new report name, and its results open in the power results window.
 */
public class PowerEstimationAction extends ViewAction {

  /** The number of the last power report of this session. */
  private static int reportNumber = 0;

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
    return (stage == DesignStage.NETLIST_PLANNING || stage == DesignStage.RESULTS_ANALYSIS) && !hasOpenDesign();
  }

  @Override
  protected void run() {
    ActionHandler handler = findAction(CommandId.RUN_POWER_ESTIMATION);
    if (handler instanceof RunPowerEstimation) {
      RunPowerEstimation estimation = (RunPowerEstimation) handler;
      estimation.setResult("power_" + (++reportNumber));
      estimation.runWithHandling();
    }
  }

  @Override
  protected String getCommandName() {
    return "PowerEstimation";
  }
}
