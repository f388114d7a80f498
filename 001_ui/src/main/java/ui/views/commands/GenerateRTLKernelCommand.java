/*
 * Opens the RTL kernel dialog for projects that support it. Visibility and enabling share one
 * test, so a null project both hides and disables the command. The dialog is created on the first
 * run for the project current at that time and is reused afterwards.
 */
package ui.views.commands;

import ui.utils.rtlkernel.RtlKernelDialog;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.views.commands.base.ViewAction;

public class GenerateRTLKernelCommand extends ViewAction {

  /**
   * Created on the first run and kept for later runs, so a later project change does not rebuild
   * it.
   */
  private RtlKernelDialog dialog = null;

  public GenerateRTLKernelCommand(ProjectView host_) {
    super(host_);
  }

  @Override
  public boolean isEnabledCheck() {
    return isVisibleCheck();
  }

  @Override
  public boolean isVisibleCheck() {
    return project != null && project.supportsRtlKernel();
  }

  @Override
  public boolean isEnabledFor(DesignStage ruid) {
    // Returns false for every design stage.
    return false;
  }

  @Override
  public String getCommandName() {
    return "GenerateRTLKernelCommandHandler";
  }

  @Override
  public void run() {
    // Base-class behavior runs before the dialog is shown.
    super.run();
    showDialogLazily();
  }

  private void showDialogLazily() {
    if (dialog != null) {
      dialog.showDialog();
    } else {
      dialog = new RtlKernelDialog(host.getParentWindow(), project);
      dialog.showDialog();
    }
  }
}
