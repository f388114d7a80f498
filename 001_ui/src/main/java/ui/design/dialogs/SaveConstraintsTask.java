/*
 * Saves the constraints under the given set name on the event thread, using the dialog's file to
 * pick the path and file name. When the status then changes to anything but cancelled and Make
 * active is checked, it looks the set up by name and hands it to RunPropertyUpdater.update. RTL
 * projects and other projects use different calls for this step.
 */
package ui.design.dialogs;

import ui.data.common.TaskStatus;
import ui.data.design.ConstraintSet;
import ui.data.experiment.Run;
import ui.dialogs.design.constraints.DocumentChangeListener;
import ui.project.Project;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

class SaveConstraintsTask extends BackgroundTask {
  SaveConstraintsTask(SaveConstraintsDialog dialog,  DialogOwner owner, String constraintSetName) {
    super(owner);
    this.dialog = dialog;
    constraint = constraintSetName;
  }

  @Override
  public String getTitle() {
    return "Save Constraints As";
  }

  @Override
  public String getProgressMessage() {
      return "Saving design...";
  }

  @Override
  public boolean runsOnEventThread() {
    return true;
  }

  @Override
  public boolean isCancelable() {
      return false;
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public void runTask() {
    super.runTask();
    // A new file gets a null path. Otherwise the path is the parent folder of the dialog's file,
    // so the file must be non-null when createNewFile is false.
    String constraintPath = dialog.createNewFile ? null
                              : dialog.file.getParent();
    // The file name is null when no file was given.
    String fileName = (dialog.file != null) ? dialog.file.getName() : null;
    DocumentChangeListener.saveConstraints(dialog.view.getProjectHolder(), constraint, constraintPath, fileName);
  }

  @Override
  public void onStatusChanged(int newStatus) {
    super.onStatusChanged(newStatus);
    // Applies to every status except cancelled. This task also reports itself as not cancelable.
    if (TaskStatus.CANCELLED != newStatus) {
      if (!dialog.makeActiveCheckBox.isSelected())
          return;
        Project project = dialog.view.getProjectHolder();
        // If no set with this name exists after the save, nothing is updated.
        ConstraintSet cs = project.getDesignMgr().findConstraintSet(constraint);
        if (cs == null)
          return;
        // RTL projects use the overload without a run. Other projects pass the second run, with
        // the set one argument later.
        if (project.isRtlProject())
          ui.actions.RunPropertyUpdater.update(project, null, null, null, null, cs, null, true, false);
        else {
          Run secondRun = project.getSecondRun();
          ui.actions.RunPropertyUpdater.update(project, secondRun, null, null, null, null, cs, null, true, false);
        }
    }
  }

  final String constraint;
  final SaveConstraintsDialog dialog;
}
