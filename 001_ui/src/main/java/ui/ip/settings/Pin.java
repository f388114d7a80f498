package ui.ip.settings;

import java.awt.Component;

import ui.ProjectWindow;
import ui.boards.settings.SettingsContext;
import ui.frmwork.Preferences;
import ui.views.ProjectView;

/**
 * The settings dialog of the IP packager: its pages (the packager settings with the repository
 * manager) reach the project view, the project and the Apply button through it.
 */
public class Pin extends SettingsContext {

  private static final long serialVersionUID = 1L;

  public Pin(Component parent, ProjectWindow parentWindow, String title, Preferences preferences) {
    super(parent, parentWindow, title, preferences);
  }

  /** The project view the settings are for. */
  public ProjectView getParentView() {
    return getSession();
  }

  /** The project view whose project the settings are applied to (it reloads them after). */
  public ProjectView getProjectContext() {
    // Both getters return the session view: the view the settings are for is also the one they are
    // applied to.
    return getSession();
  }
}
