package ui.views.commands.project;

import ui.views.ProjectView;
import ui.views.commands.settings.ProjectSettingsCommand;

/**
 * Opens the project settings dialog, on the page that the command names (general, elaboration,
 * synthesis, implementation, simulation, IP, bitstream) or on its first page.
 */
public class SettingsAction extends ProjectSettingsCommand {

  public SettingsAction(ProjectView view) {
    // A null page name opens the dialog on its first page.
    this(view, null);
  }

  public SettingsAction(ProjectView view, String pageName) {
    super(view, pageName);
  }
}
