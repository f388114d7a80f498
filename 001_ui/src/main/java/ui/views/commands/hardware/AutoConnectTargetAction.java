package ui.views.commands.hardware;

import java.util.Arrays;

import ui.views.ProjectView;
import ui.views.commands.common.ViewCommandBase;
import ui.views.workspace.DesignStage;

/**
 * Connects the hardware manager to the hardware server of this machine and opens the first
 * target that it finds, in one step.
 */
public class AutoConnectTargetAction extends ViewCommandBase {

  public AutoConnectTargetAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean appliesToStage(DesignStage stage) {
    return stage == DesignStage.PROGRAM_DEBUG;
  }

  @Override
  protected boolean canRun() {
    // Only a busy tool blocks the command; no selection is needed.
    return !isBusy();
  }

  @Override
  protected void run() {
    // The two commands run in this order, because the target is opened through the server that the
    // first command connects.
    runTclCommands(Arrays.asList("connect_hw_server -allow_non_jtag", "open_hw_target"));
  }

  @Override
  public String getActionName() {
    return "AutoConnectTarget";
  }
}
