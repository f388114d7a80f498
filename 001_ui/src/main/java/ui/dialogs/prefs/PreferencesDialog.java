package ui.dialogs.prefs;

import java.awt.Component;

import ui.ProjectWindow;
import ui.cluster.config.SettingsDialog;

/**
 * The preferences dialog of the new preferences (the settings of the tool and of the project of
 * its window). One is open at a time: {@link #refreshIfOpen()} shows the stored settings again in
 * the open one after an option changed elsewhere (from a menu).
 */
public class PreferencesDialog extends SettingsDialog {

  private static final long serialVersionUID = 1L;

  /** The dialog that is open; null when none is. */
  private static PreferencesDialog instance;

  public PreferencesDialog(ProjectWindow window) {
    super(window);
  }

  public PreferencesDialog(Component parent) {
    super(parent);
  }

  @Override
  public void showDialog() {
    // Set before showing so refreshIfOpen reaches the dialog while it is open.
    instance = this;
    try {
      super.showDialog();
    } finally {
      // showDialog may return while the dialog still shows; it is cleared only once hidden, and
      // only if no later dialog has taken its place.
      if (!isShowing() && instance == this) {
        instance = null;
      }
    }
  }

  @Override
  public void closeDialog() {
    if (instance == this) {
      instance = null;
    }
    super.closeDialog();
  }

  /** Shows the stored settings again in the open dialog; nothing when no dialog is open. */
  public static void refreshIfOpen() {
    PreferencesDialog open = instance;
    // A dialog that is registered but hidden is not refreshed.
    if (open != null && open.isShowing()) {
      open.refresh();
      open.refreshPages();
    }
  }
}
