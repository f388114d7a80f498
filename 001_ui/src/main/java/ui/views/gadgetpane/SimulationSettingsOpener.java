/*
 * Refreshes the Simulation page of an already visible settings dialog for the simulator-language
 * button. With merged settings, it gets the dialog from the workspace's merged settings command,
 * switches to the Simulation page and schedules a constraints refresh. Otherwise it looks up the
 * simulation settings command in the command registry and schedules the refresh on that dialog's
 * Simulation page without switching pages. Nothing happens when there is no dialog or it is
 * hidden.
 */
package ui.views.gadgetpane;

import javax.swing.SwingUtilities;

import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.gui.projectsettings.dialog.ProjectSettingsDialog;
import ui.gui.projectsettings.dialog.SimulationPage;
import ui.boards.settings.SettingsContext;
import ui.settings.pages.SimulationSettingsPage;
import ui.utils.AppEnvironment;
import ui.views.commands.SettingsCommand;
import ui.views.commands.settings.ProjectSettingsCommand;

class SimulationSettingsOpener implements GadgetTask {

  /**
   * The panel.
   */
  final ProjectSettingsPanel panel;

  /**
   * Constructor.
   * 
   * @param panel
   *          The panel.
   */
  SimulationSettingsOpener(ProjectSettingsPanel panel) {
    this.panel = panel;
  }

  /**
   * @see ui.views.gadgetpane.GadgetTask#run()
   */
  @Override
  public void run() {

    if (AppEnvironment.isMergeSettings()) {
      // Open the simulation settings
      SettingsCommand command =
        (SettingsCommand)
                panel.getProject().getWorkspace().getCommand(AppCommand.SETTINGS);
      SettingsContext settings =
          command.getDialog(false);
      if ((settings != null) &&
          settings.isVisible()) {

        // Update the dialog
        SimulationSettingsPage targetPage =
            (SimulationSettingsPage) settings.getPage("Simulation");

        // Move to the page
        settings.showPage(targetPage);

        // Process the request on the EDT
        SwingUtilities.invokeLater(new Runnable() {

          public void run() {
            targetPage.refreshConstraints();
          }
        });
      }

    } else {
      // Open the simulation settings
      ProjectSettingsCommand command = (ProjectSettingsCommand)
              panel.getProject().getWorkspace().getCommandRegistry().lookup(CommandId.SIMULATION_SETTINGS);
      ProjectSettingsDialog simulSettings = 
        command.getOpenDialog();
      if ((simulSettings != null) && simulSettings.isVisible()) {

        // Update the dialog
        SimulationPage simulationPage = 
          (SimulationPage) simulSettings.findPage("Simulation");

        // The refresh is deferred to the event thread here too, but this branch does not switch
        // the dialog to the page first.
        SwingUtilities.invokeLater(new Runnable() {

          public void run() {
            simulationPage.refreshConstraints();
          }
        });
      }
    }
  }

}
