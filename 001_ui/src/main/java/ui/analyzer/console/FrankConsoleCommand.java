package ui.analyzer.console;

import ui.views.ProjectView;
import ui.workspace.WorkspaceConsoleCommand;

/**
 * The analyzer's console command: shows the console view of the workspace (see
 * WorkspaceConsoleCommand), offered in analyzer mode only.
 */
public class FrankConsoleCommand extends WorkspaceConsoleCommand {

  /**
   * All behaviour comes from WorkspaceConsoleCommand, and this class adds none.
   */
  public FrankConsoleCommand(ProjectView view) {
    super(view);
  }
}
