package ui.newproject.pages;

import javax.swing.JOptionPane;

import ui.actions.ProjectActions;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * The work of Finish: makes the project the wizard describes (its name, location, part or board),
 * then adds the sources, constraints and compiled simulation libraries its pages name. When the
 * project cannot be made the error is shown and the wizard comes back, so the user can correct
 * it; otherwise the wizard closes.
 */
class ExitCallback implements Task {

  final NewProjectSummaryPage page;
  /** The error that stopped the project from being made; null when it was made. */
  CommandFailedException failure;
  private boolean finished;

  ExitCallback(NewProjectSummaryPage page) {
    this.page = page;
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public String getTitle() {
    return "Create Project";
  }

  @Override
  public String getMessage() {
    return "Creating project...";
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
    AbstractWizard wizard = page.wizard;
    ProjectNamePageBase names = wizard.namePage != null ? wizard.namePage : wizard.projectNamePage;
    try {
      wizard.project = ProjectActions.createProject(names.getProjectName(), names.getProjectLocation(false),
          wizard.options.getPart(), wizard.options.getBoard(), false);
      if (wizard.project == null) {
        throw new CommandFailedException(null);
      }
      if (wizard.sourcesPage != null) {
        CommandFailedException error = page.addSourceFiles();
        if (error != null) {
          failure = error;
        }
      }
      if (wizard.constraintsPage != null) {
        page.addLocalFiles();
      }
      page.addCompiledLibraries();
    } catch (CommandFailedException e) {
      failure = e;
    } finally {
      finished = true;
    }
  }

  @Override
  public void setProgress(int progress) {
    AbstractWizard wizard = page.wizard;
    if (failure != null && wizard.project == null) {
      String message = StringUtils2.isValid(failure.getMessage())
          ? "Error encountered during project creation: " + StringUtils2.joinLines(failure.getMessage(), " ")
          : "Failed to create project. Please verify the project name, location and part.";
      CustomOptionPane.showTextDialog(wizard.getFrame(), message, "New Project", JOptionPane.ERROR_MESSAGE);
      wizard.restoreDialog();
      return;
    }
    if (failure != null) {
      // The project was made; a source that could not be added is reported, and the project stays.
      CustomOptionPane.showTextDialog(wizard.getFrame(),
          "Error encountered while adding sources: " + StringUtils2.joinLines(String.valueOf(failure.getMessage()), " "),
          "New Project", JOptionPane.WARNING_MESSAGE);
    }
    page.warnMissingTopModule();
    wizard.disposeWizard();
  }
}
