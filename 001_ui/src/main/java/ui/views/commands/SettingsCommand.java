package ui.views.commands;

import ui.PlanAheadBaseTab;

/**
 * The handler of the settings command of the merged settings: it opens the one settings dialog of
 * the tool and the project on the page that the user was last on.
 */
public class SettingsCommand extends ToolsSettingsAction {

  public SettingsCommand(PlanAheadBaseTab ui) {
    super(ui);
  }

  @Override
  public String getId() {
    // Replaces the id that ToolsSettingsAction gives with Settings.
    return "Settings";
  }
}
