package ui.views.commands.settings;

import ui.gui.projectsettings.dialog.ProjectSettingsDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that open the project settings dialog on one of its pages (general,
 * synthesis, implementation, simulation, IP, bitstream). One dialog is tracked at a time: a command
 * brings it to the front on its page when it is already open for the same project.
 */
public class ProjectSettingsCommand extends ViewAction {

  /** The dialog that is open, or null. */
  private static ProjectSettingsDialog openDialog;

  /** The project of the dialog that is open, or null. */
  private static Object openProject;

  /** The name of the page that the command shows, or null for the dialog's first page. */
  private final String pageName;

  public ProjectSettingsCommand(ProjectView view, String pageName) {
    super(view);
    this.pageName = pageName;
  }

  public String getPageName() {
    return pageName;
  }

  /** The settings dialog that is open now, or null when none is. */
  public ProjectSettingsDialog getOpenDialog() {
    // A dialog that was closed counts as none, so the next command opens a new one.
    return (openDialog != null && openDialog.isVisible()) ? openDialog : null;
  }

  @Override
  protected boolean canRun() {
    return isProjectOpen();
  }

  @Override
  protected void run() {
    ProjectSettingsDialog dialog = getOpenDialog();
    // The tracked dialog and project are shared by all these commands. A visible dialog of another
    // project is not reused, and the new one replaces it as the tracked dialog.
    if (dialog != null && openProject != project) {
      dialog = null;
    }
    if (dialog == null) {
      dialog = new ProjectSettingsDialog(parentWindow, project);
      openDialog = dialog;
      openProject = project;
      PageRegistry.ipPages.put(project, dialog);
      // The page is chosen before showDialog, so the dialog opens on it.
      showPage(dialog);
      dialog.showDialog();
    } else {
      showPage(dialog);
      dialog.toFront();
    }
  }

  /** Shows the command's page in the dialog, where it has one. */
  private void showPage(ProjectSettingsDialog dialog) {
    // A page name that the dialog does not have leaves it on its current page.
    if (pageName != null && dialog.findPage(pageName) != null) {
      dialog.showPage(dialog.findPage(pageName));
    }
  }

  @Override
  protected String getCommandName() {
    // Spaces are removed: page "IP" gives "IPSettings", and a null page gives "ProjectSettings".
    return pageName == null ? "ProjectSettings" : pageName.replace(" ", "") + "Settings";
  }
}
