/*
 * Handles the Finish button of the Manage IP settings page by checking the chosen IP location. If
 * an IP project already exists there, it can be opened directly. Otherwise the user picks a run
 * mode and ManageIpWizard.finishWizard creates the project. Whenever the flow stops without
 * finishing, a FinishButtonRunner is queued to fire the settings page's FINISH button event again.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.PlanAheadBaseTab;
import ui.actions.ProjectActions;
import ui.boards.widgets.TaskRunner;
import ui.utils.swing.CustomOptionPane;
import ui.views.ipupgrade.IpRepositoryPanel;

class FinishAction extends AbstractAction
{
  final ManageIpSettingsPage settingsPage;
  FinishAction(ManageIpSettingsPage settingsPage, String title)
  {
    super(title);
    this.settingsPage = settingsPage;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    FinishButtonRunner fbr = new FinishButtonRunner(this);
    
    // With no location there is nothing to check, so only the button event is fired again.
    if (settingsPage.getIpLocation() == null)
    {
      SwingUtilities.invokeLater(fbr);
      return;
    }

    if (ProjectActions.doesIpProjectExist(settingsPage.getIpLocation()))
    {
      Object[] options = { "Open", "Cancel" };
      int n = CustomOptionPane.showOptionDialog(
          settingsPage.wizard,
          "An IP project already exists at this location. Would you like to open the existing project?", "New IP Location",
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

      // YES_OPTION equals 0, which matches the position of Open in options; Cancel or closing the
      // dialog takes the else branch.
      if (n == JOptionPane.YES_OPTION)
      {
        // Opening the existing project skips creation: the wizard is disposed, the location joins
        // the recent list, and the repository panel is started for the newly active canvas.
        settingsPage.wizard.disposeWizard();

        PlanAhead.getInstance().getBoardManager().addRecentIp(settingsPage.getIpLocation());

        settingsPage.wizard.getParentWindow()
            .getMainView().openProject(ProjectActions.getIpProjectPath(settingsPage.getIpLocation()));
        IpRepositoryPanel mip = new IpRepositoryPanel( settingsPage.wizard.getParentWindow()
            .getCanvasOfActiveFrame() );
        new TaskRunner( settingsPage.wizard.getParentWindow().getMainView().getWindow(), mip, true, false).execute();
      }
      else
      {
        SwingUtilities.invokeLater(fbr);
      }
    }
    else
    {
      int n = PlanAheadBaseTab.chooseRunMode("New IP Project",  settingsPage.wizard.getParentWindow(),
          settingsPage.wizard.getParentWindow().getRunModeSettings());
      // Any run mode other than CANCEL_OPTION is passed on unchanged as finishWizard's flag.
      if (n == JOptionPane.CANCEL_OPTION)
      {
        SwingUtilities.invokeLater(fbr);
      }
      else
      {
        settingsPage.wizard.finishWizard(n);
      }
    }
  }
}
