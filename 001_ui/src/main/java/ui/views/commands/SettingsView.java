package ui.views.commands;

import ui.boards.settings.SettingsContext;

/**
 * The settings command as the views that link to the settings see it: the links of the messages
 * open the settings dialog through it and show one of its pages.
 */
public interface SettingsView {

  /** Whether the settings can be opened now. */
  boolean isReady();

  /**
   * The settings dialog; with needOpen set it is opened when it is not open yet, else null is
   * given when no dialog is open.
   */
  SettingsContext getSettingsDialog(boolean needOpen);

  /** Opens the settings dialog in front. */
  void openSettings();
}
