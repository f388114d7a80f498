package ui.views.commands;

import ui.boards.settings.SettingsContext;

/**
 * A handler of a settings command that opens the settings dialog: the flow steps and the gadgets
 * reach the dialog through it, to show one of its pages.
 */
public interface SettingsHandler {

  /**
   * The settings dialog; with needOpen set it is opened when it is not open yet, else null is
   * given when no dialog is open.
   */
  SettingsContext getDialog(boolean needOpen);
}
