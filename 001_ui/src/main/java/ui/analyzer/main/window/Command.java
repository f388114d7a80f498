package ui.analyzer.main.window;

/**
 * The main view of the analyzer as the commands of its toolbar see it: after a command changed
 * what the views show (a run started), refreshView brings them up to date.
 */
public interface Command {

  /** Brings the views of the main window up to date. */
  void refreshView();
}
