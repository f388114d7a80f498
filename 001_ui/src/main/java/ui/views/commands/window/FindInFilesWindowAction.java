package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the find in files results window.
 */
public class FindInFilesWindowAction extends ScratchPadBase {

  public FindInFilesWindowAction(ProjectView view) {
    // The command id comes from FIND_IN_FILES's name, with spaces removed.
    super(view, ViewType.FIND_IN_FILES);
  }
}
