package ui.gui.projectsettings.dialog;

import ui.boards.settings.SettingsContext;
import ui.project.Project2;
import ui.settings.pages.SimulationSettingsPage;
import ui.views.workspace.DialogOwner;

/**
 * The Simulation page of the project settings dialog: the simulation settings of the project, see
 * {@link SimulationSettingsPage}.
 */
public class SimulationPage extends SimulationSettingsPage {

    public SimulationPage(SettingsContext context, Project2 project, DialogOwner window) {
        // All behaviour comes from SimulationSettingsPage; this type only gives the dialog's
        // package its own Simulation page.
        super(context, project, window);
    }
}
