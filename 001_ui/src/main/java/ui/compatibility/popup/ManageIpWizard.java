/*
 * Drives the Manage IP wizard, made of an intro page, a settings page and a shared Preferences
 * instance that the wizard's classes read and write. FinishAction calls finishWizard after a run
 * mode is chosen. finishWizard saves the part and location preferences, hides the wizard and runs
 * a CreateIpProjectTask. After that task creates the project, openCompiledLibraries copies stored
 * compiled library directories into the project's simulation settings.
 */
package ui.compatibility.popup;

import com.jidesoft.dialog.PageList;

import ui.PlanAhead;
import ui.actions.ProjectActions;
import ui.data.prefs.Board;
import ui.data.device.part.Part;
import ui.newproject.pages.AbstractWizard;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.project.SimulatorIterator;
import ui.utils.StringUtils2;

public class ManageIpWizard extends AbstractWizard
{
  protected IntroPage introPage;
  ManageIpSettingsPage settingsPage;
  
  /**
   * Shared by the pages and the task for reading and saving the wizard's defaults.
   */
  Preferences preferences = Preferences.getInstance();

  public ManageIpWizard()
  {
    super(CommandId.NEW_IP_LOCATION.getLabel(true));
  }

  @Override
  protected void addPages(PageList pl)
  {
    introPage = new IntroPage(this);
    settingsPage = new ManageIpSettingsPage(this);

    // Intro first, settings second, matching the setNextPage call in IntroPage.
    pl.append(introPage);
    pl.append(settingsPage);
  }

  protected void finishWizard(int flag)
  {
    // check if we need to update part in preferences
    Part part = settingsPage.getSelectedPart() instanceof Part ? (Part) settingsPage
        .getSelectedPart()
        : null;
    Board board = settingsPage.getSelectedPart() instanceof Board ? (Board) settingsPage
        .getSelectedPart()
        : null;
    if (board != null)
      part = board.getPart();

    String enumSet = preferences.getString("MANAGE_IP_PART", "");
    // The preference is written only when the name changed: saved a and chosen b stores b, while
    // saved b and chosen b writes nothing.
    if (part != null && !enumSet.equals(part.getName()))
      preferences
          .setPreference("MANAGE_IP_PART", part.getName());

    String loc = settingsPage.getIpLocation();

    // An invalid location ends here, before the wizard is hidden, so no task runs and the wizard
    // stays on screen.
    if (!StringUtils2.isValid(loc))
    {
      return;
    }
    else
    {
      if (!preferences
          .getString("DEFAULT_IP_LOCATION", "")
          .equals(loc))
        preferences.setPreference("DEFAULT_IP_LOCATION", loc);
      PlanAhead.getInstance().getBoardManager().addRecentIp(loc);
    }

    CreateIpProjectTask task = new CreateIpProjectTask(this, loc, board, part);

    // The wizard is hidden, not disposed, so CreateIpProjectTask can restore it on failure or
    // dispose it on success.
    setVisible(false);

    // flag is the run mode from chooseRunMode: 0 runs the task on the active frame's canvas, and
    // any other value runs it through a TaskRunner.
    if (flag == 0)
      getParentWindow().getCanvasOfActiveFrame().runTask(task);
    else
      new TaskRunner(getParentWindow(), task, true, false).execute();
  }

  /**
   * Expects the inherited project field to be set, which holds because CreateIpProjectTask calls
   * this only after createProject returned non-null. Each simulator name is lowercased and matched
   * against seven known names. A match whose preference directory is valid is written to the
   * project; unknown names and empty directories are skipped.
   */
  final void openCompiledLibraries()
  {
    SimulatorIterator sims = project.getSimulationSettings().getSimulators();
    while (sims.hasNext())
    {
      String sim = sims.nextSimulator().getName().toLowerCase();

      if (sim.equals("modelsim") &&
          StringUtils2.isValid(preferences
              .getString("MODELSIM_COMPILED_LIBRARY_DIR", "")))
        ProjectActions.setCompiledLibDirPath(project,  preferences.getString("MODELSIM_COMPILED_LIBRARY_DIR", ""), sim);
      else if (sim.equals("questa") &&
          StringUtils2.isValid(preferences
              .getString("QUESTA_COMPILED_LIBRARY_DIR", "")))
        ProjectActions.setCompiledLibDirPath(project,  preferences.getString("QUESTA_COMPILED_LIBRARY_DIR", ""), sim);
      else if (sim.equals("ies") &&
          StringUtils2.isValid(preferences
          .getString("IES_COMPILED_LIBRARY_DIR", "")))
        ProjectActions.setCompiledLibDirPath(project,  preferences.getString("IES_COMPILED_LIBRARY_DIR", ""), sim);
      else if (sim.equals("xcelium") &&
          StringUtils2.isValid(preferences
          .getString("XCELIUM_COMPILED_LIBRARY_DIR", "")))
        ProjectActions.setCompiledLibDirPath(project,  preferences.getString("XCELIUM_COMPILED_LIBRARY_DIR", ""), sim);
      else if (sim.equals("vcs") &&
          StringUtils2.isValid(preferences
          .getString("VCS_COMPILED_LIBRARY_DIR", "")))
        ProjectActions.setCompiledLibDirPath(project,  preferences.getString("VCS_COMPILED_LIBRARY_DIR", ""), sim);
      else if (sim.equals("riviera") &&
          StringUtils2.isValid(preferences
          .getString("RIVIERA_COMPILED_LIBRARY_DIR", "")))
        ProjectActions.setCompiledLibDirPath(project,  preferences.getString("RIVIERA_COMPILED_LIBRARY_DIR", ""), sim);
      else if (sim.equals("activehdl") &&
          StringUtils2.isValid(preferences
          .getString("ACTIVEHDL_COMPILED_LIBRARY_DIR", "")))
        ProjectActions.setCompiledLibDirPath(project,  preferences.getString("ACTIVEHDL_COMPILED_LIBRARY_DIR", ""), sim);
    }
  }
}
