package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the IP catalog window.
 */
public class CoreGenAction extends ScratchPadBase {

  public CoreGenAction(ProjectView view) {
    // The command id comes from CORE_VIEW's name, with spaces removed.
    super(view, ViewType.CORE_VIEW);
  }
}
