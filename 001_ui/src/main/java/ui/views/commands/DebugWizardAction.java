package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.chipscope.debugnets.SetUpDebugDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Sets up debugging of the open synthesized design: in its dialog the user chooses the nets to
 * debug and the clock that samples them; the nets are marked for debug, a logic analyzer core that
 * probes them is added, and the design's constraints are saved with it.
 */
public class DebugWizardAction extends ViewAction {

  public DebugWizardAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    // Both checks come before the dialog, so the user does not choose nets when the project cannot
    // be changed or is not ready for debug.
    if (!view.checkReadOnlyProject() || !view.checkReadyForDebug()) {
      return;
    }
    SetUpDebugDialog dialog = new SetUpDebugDialog(view);
    dialog.showDialog();
    if (dialog.isOK()) {
      List<String> commands = new ArrayList<String>(dialog.getCommands());
      // save_constraints is added last, after the dialog's commands, so that the debug changes are
      // saved with the constraints.
      commands.add("save_constraints");
      runTclCommands(commands);
    }
  }

  @Override
  protected String getCommandName() {
    return "DebugWizard";
  }
}
