/*
 * Background task that sets the chosen part on the dialog's project, reaching the project through
 * the SwitchPartAction that created it.
 */
package ui.compatibility.popup;

import ui.actions.ProjectActions;
import ui.data.device.part.Part;
import ui.frmwork.BackgroundTask;

class SwitchPartTask extends BackgroundTask {
  final Part part;
  final SwitchPartAction parentAction;
  
  SwitchPartTask(SwitchPartAction parentAction, Part part) {
    this.parentAction = parentAction;
    this.part = part;
  }

  @Override
  public String getTitle() { return "Switch Part"; }

  @Override
  public String getProgressMessage() { return "Setting new project part"; }

  @Override
  public void execute() {
    super.execute();
    ProjectActions.setPart(parentAction.dialog.project.getProject(), part);
  }
}
