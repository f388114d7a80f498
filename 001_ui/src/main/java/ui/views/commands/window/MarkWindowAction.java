package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the marked objects window.
 */
public class MarkWindowAction extends ScratchPadBase {

  public MarkWindowAction(ProjectView view) {
    // The command id comes from MARK's name, with spaces removed.
    super(view, ViewType.MARK);
  }
}
