package ui.views.commands;

import ui.boards.settings.SettingsContext;
import ui.frmwork.Preferences;

/**
 * Applies changed settings while the tool and project settings are merged into one dialog: the
 * open settings dialog shows the changed values and stores them, and the preferences are saved.
 */
public final class MergeSettingsCommand {

  private MergeSettingsCommand() {
  }

  /** Applies the settings: an open settings dialog takes the changed values, then all are saved. */
  public static void apply() {
    SettingsContext dialog = SettingsContext.getInstance();
    // A disposed dialog is not displayable and is skipped.
    if (dialog != null && dialog.isDisplayable()) {
      // Refreshed before apply so that the values it stores are the changed ones.
      dialog.refreshPages();
      dialog.apply();
    }
    // Stored even when no settings dialog is open.
    Preferences.getInstance().store();
  }
}
