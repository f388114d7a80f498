package ui.gui.projectsettings.dialog;

import ui.ProjectWindow;
import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.frmwork.Preferences;
import ui.project.Project2;

/**
 * The settings of one project, in the settings dialog of the window the project is open in: its
 * General page (part, top module, language) and its Simulation page are those that the dialog's
 * project pages hold.
 */
public class ProjectSettingsDialog extends SettingsContext {

    public static final String TITLE = "Project Settings";

    /** The settings of the project open in the window. */
    public ProjectSettingsDialog(ProjectWindow parentWindow) {
        // Uses the project open in the window.
        this(parentWindow, parentWindow.getProject());
    }

    public ProjectSettingsDialog(ProjectWindow parentWindow, Project2 project) {
        // Opens over the window's main frame, titled TITLE, with settings kept in the shared
        // Preferences instance.
        super(parentWindow.getMainFrame(), parentWindow, TITLE, Preferences.getInstance());
    }

    /** The page of that name, or null. */
    public SettingsPage findPage(String name) {
        // A name such as GeneralPage.NAME ("General").
        return getPage(name);
    }
}
