package ui.newproject.pages;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.actions.ProjectActions;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignMode;
import ui.frmwork.CommandFailedException;
import ui.frmwork.ProjectTemplate;
import ui.frmwork.Task;
import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;

/**
 * The work of Finish: makes the project the wizard describes (its name, location, part or board),
 * records its type (RTL sources or a netlist), then adds the sources, constraints and compiled
 * simulation libraries its pages name. When the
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
      // A null project becomes a failure without a message, so setProgress shows the generic text
      // about name, location and part.
      if (wizard.project == null) {
        throw new CommandFailedException(null);
      }
      // The project's type is recorded before any sources are added.
      applyProjectType(wizard);
      if (wizard.templateChoicePage != null) {
        addTemplateFiles(wizard);
      }
      if (wizard.sourcesPage != null) {
        addDesignSources(wizard);
        // A source error is kept, but constraints and libraries are still added; the project stays
        // and setProgress only warns.
        CommandFailedException error = page.addSourceFiles();
        if (error != null) {
          failure = error;
        }
      }
      if (wizard.constraintsPage != null) {
        page.addLocalFiles();
      }
      // The compiled libraries are added for every wizard, with or without a sources page.
      page.addCompiledLibraries();
    } catch (CommandFailedException e) {
      // A failure after createProject leaves wizard.project set, which setProgress reads as the
      // warning case.
      failure = e;
    } finally {
      // The task counts as finished even when an unchecked exception escapes.
      finished = true;
    }
  }

  /**
   * The mode of the project's sources that its type asks for: RTL for an RTL project, a netlist for
   * a post-synthesis one (a netlist or ISE results). Other types keep the database's default.
   */
  private static void applyProjectType(AbstractWizard wizard) {
    ProjectTypePage typePage = wizard.projectTypePage;
    // Without a type page the project is RTL.
    if (typePage == null || typePage.isRtlSelected()) {
      ProjectActions.setDesignMode(wizard.project, DesignMode.RTL);
    } else if (typePage.isPostSynthesisSelected()) {
      ProjectActions.setDesignMode(wizard.project, DesignMode.GATE);
    }
  }

  /**
   * The files of the example chosen on the template page (paths relative to the example's
   * directory) are imported into the project: its constraint files into the constraints set, the
   * others into the design sources.
   */
  private static void addTemplateFiles(AbstractWizard wizard) {
    ProjectTemplate template = wizard.templateChoicePage.getTemplate();
    // With no template chosen, nothing is imported.
    if (template == null) {
      return;
    }
    ArrayList<File> sources = new ArrayList<File>();
    ArrayList<File> constraints = new ArrayList<File>();
    for (String name : template.getFiles()) {
      // The template's file names are relative to its directory.
      File file = new File(template.getDirectory(), name);
      (ProjectFileView.isXdcFile(file) ? constraints : sources).add(file);
    }
    // The non-XDC files go to the set that the project data calls top, and the XDC files to the
    // local set.
    if (!sources.isEmpty()) {
      DesignActions.importSources(wizard.project, wizard.project.getProjectData().getTopConstraintSet(), sources, false, true);
    }
    if (!constraints.isEmpty()) {
      DesignActions.importSources(wizard.project, wizard.project.getProjectData().getLocalConstraintSet(), constraints, false, true);
    }
  }

  /**
   * The files of the sources page (directories given as the files of theirs that the page takes)
   * join the project's design sources: imported into the project when the page says to copy them,
   * otherwise added where they are; constraint files join the constraints set. IP files are left to
   * NewProjectSummaryPage.addSourceFiles, which names them.
   */
  private static void addDesignSources(AbstractWizard wizard) {
    // When the page cannot add to this project, none of its files are added.
    if (!wizard.sourcesPage.canAddTo(wizard.project)) {
      return;
    }
    ArrayList<File> files = new ArrayList<File>();
    ArrayList<File> constraints = new ArrayList<File>();
    for (File file : wizard.sourcesPage.listFiles(false)) {
      // IP files are skipped here; NewProjectSummaryPage.addSourceFiles adds them.
      if (!ProjectFileView.isIpFile(file)) {
        (ProjectFileView.isXdcFile(file) ? constraints : files).add(file);
      }
    }
    addFiles(wizard, wizard.project.getProjectData().getTopConstraintSet(), files);
    addFiles(wizard, wizard.project.getProjectData().getLocalConstraintSet(), constraints);
  }

  private static void addFiles(AbstractWizard wizard, ConstraintSet set, ArrayList<File> files) {
    // An empty list or a missing set adds nothing.
    if (files.isEmpty() || set == null) {
      return;
    }
    // Copying imports the files into the project; otherwise they are added where they are.
    if (wizard.sourcesPage.isCopyingSources()) {
      DesignActions.importSources(wizard.project, set, files, false, true);
    } else {
      DesignActions.addFilesToDesign(wizard.project, set, files, false, false);
    }
  }

  @Override
  public void setProgress(int progress) {
    AbstractWizard wizard = page.wizard;
    // The project was not made: the error is shown and the wizard comes back, and the return keeps
    // it open for correction.
    if (failure != null && wizard.project == null) {
      // A message of several lines is joined into one line; with no message the generic text is
      // shown.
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
    // The top-module warning comes before the wizard is disposed.
    page.warnMissingTopModule();
    wizard.disposeWizard();
  }
}
