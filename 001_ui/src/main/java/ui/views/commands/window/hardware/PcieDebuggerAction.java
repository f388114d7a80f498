/*
 * Uses ScratchPadBase unchanged: running selects the PCIE window kind in the workspace, but only
 * when this project view is current.
 */
package ui.views.commands.window.hardware;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the PCIe debugger window.
 */
public class PcieDebuggerAction extends ScratchPadBase {

  public PcieDebuggerAction(ProjectView view) {
    super(view, ViewType.PCIE);
  }
}
