package ui.views.commands.file;

import ui.utils.AppEnvironment;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the log file of this session of the tool in the text editor.
 */
public class ViewLogFileAction extends ViewAction {

  public ViewLogFileAction(ProjectView view) {
    super(view);
  }

  /** The path of the file that the command opens. */
  protected String getPath() {
    return AppEnvironment.getLogFilePath();
  }

  @Override
  protected boolean canRun() {
    // A null or empty path disables the command.
    String path = getPath();
    return path != null && !path.isEmpty();
  }

  @Override
  protected void run() {
    String path = getPath();
    // The path is read again here, so a path that has gone empty since canRun opens nothing.
    if (path != null && !path.isEmpty()) {
      view.openFile(path);
    }
  }

  @Override
  protected String getCommandName() {
    return "ViewLogFile";
  }
}
