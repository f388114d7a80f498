/*
 * Uses ScratchPadBase unchanged: running selects the HARDWARE window kind in the workspace, but
 * only when this project view is current.
 */
package ui.views.commands.window.hardware;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the hardware window.
 */
public class HardwareWindowAction extends ScratchPadBase {

  public HardwareWindowAction(ProjectView view) {
    super(view, ViewType.HARDWARE);
  }
}
