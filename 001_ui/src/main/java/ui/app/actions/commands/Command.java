package ui.app.actions.commands;

/**
 * A command of the main window's toolbar whose entries follow stored settings (the run
 * configurations): refresh builds its entries again after the settings changed.
 */
public interface Command {

  /** Builds the command's entries again from the settings as they are now. */
  void refresh();
}
