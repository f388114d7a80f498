package ui.views.commands;

import ui.boards.settings.SettingsContext;

/**
 * The handler of the IP settings command as the IP packager reaches it: the packager opens the
 * settings dialog through it and goes to its packager page.
 */
public interface IpSettingsCommand {

  /**
   * The settings dialog; with needOpen set it is made when it is not open yet, else null is given
   * when no dialog is open.
   */
  SettingsContext createSettingsContext(boolean needOpen);
}
