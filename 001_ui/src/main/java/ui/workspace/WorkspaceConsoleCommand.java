/*
 * Console scratch-pad command for the workspace, offered and shown by default only in analyzer
 * mode; both checks read the mode on each call.
 */
package ui.workspace;

import ui.report.kind.DocType;
import ui.utils.AppUtils;
import ui.views.ProjectView;
import ui.views.commands.window.ScratchPadBase;

public class WorkspaceConsoleCommand extends ScratchPadBase {

  public WorkspaceConsoleCommand(ProjectView parentWindow) {
    super(parentWindow, DocType.CONSOLE);
  }

  @Override
  public boolean isAvailable() {
    return AppUtils.isVitisAnalyzerMode();
  }

  @Override
  public boolean isVisibleByDefault() {
    return AppUtils.isVitisAnalyzerMode();
  }
}
