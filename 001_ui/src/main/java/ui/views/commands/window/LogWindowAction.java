package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows a log window: the run log (ViewType.LOG) or the messages window (ViewType.MESSAGES).
 */
public class LogWindowAction extends ScratchPadBase {

  public LogWindowAction(ProjectView view, ViewType viewType) {
    // The id comes from the given type's name, so each log differs.
    super(view, viewType);
  }
}
