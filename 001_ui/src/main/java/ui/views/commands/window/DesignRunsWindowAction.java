/*
 * Inherits all behaviour from ScratchPadBase, which selects the DESIGN_RUNS kind when this view is
 * the workspace's current one.
 */
package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the design runs window.
 */
public class DesignRunsWindowAction extends ScratchPadBase {

  public DesignRunsWindowAction(ProjectView view) {
    super(view, ViewType.DESIGN_RUNS);
  }
}
