package ui;

import ui.frmwork.Preferences;

/**
 * The remembered answer to how a long task of a project window runs: 0 runs it in the window
 * itself, 1 in a progress dialog. Until an answer is remembered the user is asked each time.
 */
public class RunModeSettings {

  /** Preference that holds the remembered mode; empty while the user is asked each time. */
  static final String KEY = "RUN_MODE_CHOICE";

  /** The remembered mode, or -1 when the user is to be asked. */
  public int getRememberedMode() {
    String value = Preferences.getInstance().getString(KEY, "");
    try {
      // Stray spaces are tolerated; anything that is not a number throws and ends as -1.
      int mode = Integer.parseInt(value.trim());
      // Any number other than 0 or 1 counts as not remembered, so the user is asked.
      return (mode == 0 || mode == 1) ? mode : -1;
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /** Remembers the mode so the question is not asked again; -1 asks again. */
  public void remember(int mode) {
    // Every negative mode stores an empty value, which getRememberedMode reads back as -1.
    Preferences.getInstance().setPreference(KEY, mode < 0 ? "" : Integer.toString(mode));
  }
}
