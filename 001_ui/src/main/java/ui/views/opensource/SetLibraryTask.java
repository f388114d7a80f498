/*
 * Task that applies the library name chosen in a dialog to a set of source files in the owning
 * action's project. It reports itself as always available, indeterminate and never finished.
 */
package ui.views.opensource;

import java.util.ArrayList;

import ui.actions.DesignActions;
import ui.design.dialogs.SetLibraryDialog;
import ui.frmwork.Task;

class SetLibraryTask implements Task {
  final ArrayList sourceFiles;
  final ArrayList targetFiles;
  final SetLibraryDialog dialog;
  final SetSourceLibraryAction action;

  SetLibraryTask(SetSourceLibraryAction ownerAction, ArrayList sources, ArrayList targets, SetLibraryDialog dlg) {
    action = ownerAction;
    sourceFiles = sources;
    targetFiles = targets;
    dialog = dlg;
  }

  @Override
  public java.lang.String getTitle() {
    return "Set Library";
  }

  @Override
  public java.lang.String getMessage() {
    return "Setting Libraries";
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public void execute() {
    // The library name is read from the dialog when the task runs, not when it is created, so the
    // dialog must still hold the chosen name.
    DesignActions.setLibraryForFiles(action.getProject(), sourceFiles, targetFiles, dialog.getLibraryName());
  }

  @Override
  public void setProgress(int i) {
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return false;
  }

}
