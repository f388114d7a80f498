/*
 * Uses ScratchPadBase unchanged: running selects the PROBES window kind in the workspace, but only
 * when this project view is current.
 */
package ui.views.commands.window.hardware;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the debug probes window.
 */
public class ProbesWindowAction extends ScratchPadBase {

  public ProbesWindowAction(ProjectView view) {
    super(view, ViewType.PROBES);
  }
}
