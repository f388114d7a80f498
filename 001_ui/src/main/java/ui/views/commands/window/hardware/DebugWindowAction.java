/*
 * Uses ScratchPadBase unchanged: running selects the DEBUG window kind in the workspace, but only
 * when this project view is current.
 */
package ui.views.commands.window.hardware;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the debug window.
 */
public class DebugWindowAction extends ScratchPadBase {

  public DebugWindowAction(ProjectView view) {
    super(view, ViewType.DEBUG);
  }
}
