/*
 * Creates the IP project for the Manage IP wizard, then applies the wizard's language and
 * simulator choices to it. run builds the project through ProjectActions and stores it in
 * wizard.project. It then fills in compiled library directories, and it catches any
 * CommandFailedException into the failure field instead of throwing it. onFinished runs afterwards
 * and reads that field. On failure it shows an error and restores the wizard; on success it
 * disposes the wizard, pushes the settings page choices into the project and preferences, and
 * opens an IpRepositoryPanel.
 */
package ui.compatibility.popup;

import javax.swing.JOptionPane;

import ui.actions.ProjectActions;
import ui.data.prefs.AppContext2;
import ui.data.prefs.Board;
import ui.data.design.AbstractTask;
import ui.data.device.part.Part;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ipupgrade.IpRepositoryPanel;

class CreateIpProjectTask extends AbstractTask
{
  /**
   * Set by run when creation fails and checked first in onFinished; null means the project was
   * created.
   */
  public CommandFailedException failure;
  final String location;
  /**
   * Board chosen on the settings page, or null when a plain part was chosen; it decides which of
   * the two part arguments reaches createProject.
   */
  final Board selectedPart;
  final Part defaultPart;
  final ManageIpWizard wizard;

  CreateIpProjectTask(ManageIpWizard wizard, String location, Board selectedPart, Part defaultPart)
  {
    this.wizard = wizard;
    this.location = location;
    this.selectedPart = selectedPart;
    this.defaultPart = defaultPart;
  }

  /**
   * The task reports itself as not cancelable, indeterminate and blocking, so no progress fraction
   * or cancel is offered while the project is built.
   */
  @Override
  public String getTitle() {return "Create IP Project";}
  @Override
  public String getProgressMessage() {return "Creating IP project...";}
  @Override
  public boolean isCancelable() {return false;}
  @Override
  public boolean isIndeterminate() {return true;}
  @Override
  public boolean isBlocking() { return true; }
  @Override
  public String getMessageDialogKey() {return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";}

  @Override
  public void run()
  {
    try
    {
      // defaultPart is passed only when no board is selected, so a board selection sends null as
      // the part argument and the board in its place.
      wizard.project = ProjectActions.createProject("empty_name", location, selectedPart == null ? defaultPart : null,
          selectedPart, true);
      // A null project is turned into a CommandFailedException with no message, which makes
      // onFinished show the generic failure text.
      if (wizard.project != null)
        wizard.openCompiledLibraries();
      else
        throw new CommandFailedException(null);
    }
    catch (CommandFailedException e)
    {
      failure = e;
    }
  }

  @Override
  public void onFinished(int status)
  {
    if (failure != null)
    {
      // Uses the exception's own message, with line breaks flattened to spaces, when there is one;
      // otherwise falls back to generic advice naming the product.
      if (StringUtils2.isValid(failure.getMessage()))
        CustomOptionPane.showTextDialog(wizard.getParentWindow(), "Error encountered during project creation: " +
            StringUtils2.replaceNewlines(failure.getMessage(), " "), "Project Error", JOptionPane.ERROR_MESSAGE);
      else
        CustomOptionPane.showTextDialog(wizard.getParentWindow(), "Failed to create project. " +
            "Please verify the project name, location, product family and project sources.  Also, " +
            "try restarting " + AppContext2.getInstance().getProductName() + ".", CommandId.NEW_IP_LOCATION.getLabel(true), JOptionPane.ERROR_MESSAGE);
      // Brings the wizard back after the error, since finishWizard hid it before starting this
      // task.
      wizard.restoreDialog();
    }
    else if (wizard.getParentWindow().getCanvasOfActiveFrame() == null)
    {
      // With no active canvas there is nowhere to open the repository panel, so nothing further
      // happens and the wizard is neither disposed nor updated.
      return;
    }
    else // successfully created
    {
      wizard.disposeWizard();

      String newLanguage = wizard.settingsPage.getTargetLanguage();
      // Example: the project reports X, the preference is unset and the user picks Y; the project
      // is switched to Y and, because the preference default resolves to X, Y is saved as the new
      // default.
      String oldLanguage = wizard.preferences.getString("DEFAULT_TARGET_LANGUAGE", wizard.project.getTargetLanguage());
      if (!newLanguage.equals(wizard.project.getTargetLanguage()))
        ProjectActions.setTargetLang(wizard.project, newLanguage);
      if (!oldLanguage.equals(newLanguage))
        wizard.preferences.setPreference("DEFAULT_TARGET_LANGUAGE", newLanguage);

      String newSimLang = wizard.settingsPage.getSimulatorLanguage();
      String oldSimLang = wizard.preferences.getString("MANAGE_IP_SIMULATION_LANGUAGE", wizard.project.getSimulatorLanguage());
      if (!newSimLang.equals(wizard.project.getSimulatorLanguage()))
        ProjectActions.setSimulatorLanguage(wizard.project, newSimLang);
      if (!oldSimLang.equals(newSimLang))
        wizard.preferences.setPreference("MANAGE_IP_SIMULATION_LANGUAGE", newSimLang);

      String newSim = wizard.settingsPage.getSimulator();
      String oldSim;

      // The target simulator is set unconditionally, and the preference fallback below is read
      // after this call, so it reflects the project state after the change.
      ProjectActions.setTargetSim(wizard.project, newSim);
      if (wizard.project.hasTargetSimulator())
        oldSim = wizard.preferences.getString("MANAGE_IP_SIMULATOR", wizard.project.getTargetSimulator());
      else
        oldSim = wizard.preferences.getString("MANAGE_IP_SIMULATOR", wizard.project.getSimulator());

      if (!oldSim.equals(newSim))
        wizard.preferences.setPreference("MANAGE_IP_SIMULATOR", newSim);
      
      // The panel is built for the active frame's canvas, which the check above guarantees is
      // non-null.
      IpRepositoryPanel mip = new IpRepositoryPanel( wizard.getParentWindow().getCanvasOfActiveFrame() );
      new TaskRunner(wizard.getParentWindow(), mip, true, false).execute();
    }
  }
}
