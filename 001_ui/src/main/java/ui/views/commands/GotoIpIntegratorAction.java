package ui.views.commands;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * Brings the IP integrator to the front (Flow > IP Integrator, the flow navigator's IP INTEGRATOR
 * row): the stage of the block design that is open, else the project's block design is opened
 * as Open Block Design does.
 */
public class GotoIpIntegratorAction extends ViewAction {

  public GotoIpIntegratorAction(ProjectView view) {
    super(view);
  }

  private ActionHandler getOpenHandler() {
    return view.findHandler(CommandId.OPEN_BLOCK_DESIGN);
  }

  @Override
  protected boolean canRun() {
    if (isBusy()) {
      return false;
    }
    DialogOwner views = (owner != null) ? owner.getViews() : null;
    // An open IP integrator stage is enough; otherwise the action is enabled only when Open Block
    // Design can run now.
    if (views != null && views.isStageOpen(DesignStage.IP_INTEGRATOR)) {
      return true;
    }
    ActionHandler open = getOpenHandler();
    return open != null && open.canRunNow();
  }

  @Override
  protected void run() {
    DialogOwner views = (owner != null) ? owner.getViews() : null;
    // Showing an open stage comes first, so that the block design is not opened a second time.
    if (views != null && views.isStageOpen(DesignStage.IP_INTEGRATOR)) {
      views.showStage(DesignStage.IP_INTEGRATOR);
      return;
    }
    ActionHandler open = getOpenHandler();
    // Without an Open Block Design handler nothing happens.
    if (open != null) {
      open.runWithHandling();
    }
  }

  @Override
  protected String getCommandName() {
    return "GotoIpIntegrator";
  }
}
