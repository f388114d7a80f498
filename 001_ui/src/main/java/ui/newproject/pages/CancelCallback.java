package ui.newproject.pages;

import ui.actions.ProjectActions;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;

/**
 * Cancel after the project was made (the user gave up on naming a top module): closes the
 * project the wizard made, and the wizard with it.
 */
class CancelCallback implements Task {

  final NewProjectSummaryPage page;
  private boolean finished;

  CancelCallback(NewProjectSummaryPage page) {
    this.page = page;
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public String getTitle() {
    return "Cancel New Project";
  }

  @Override
  public String getMessage() {
    return "Closing project...";
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return finished;
  }

  @Override
  public void execute() throws CommandFailedException {
    try {
      // When no project was made there is nothing to close; otherwise the field is cleared, so the
      // closed project is not used again.
      if (page.wizard.project != null) {
        ProjectActions.closeProject(page.wizard.project, true);
        page.wizard.project = null;
      }
    } finally {
      // The task counts as finished even when closing the project throws.
      finished = true;
    }
  }

  @Override
  public void setProgress(int progress) {
    // The wizard is disposed whatever progress value is reported.
    page.wizard.disposeWizard();
  }
}
