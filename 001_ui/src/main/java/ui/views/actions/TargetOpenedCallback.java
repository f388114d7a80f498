package ui.views.actions;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabToolsUtils;
import ui.views.OpenCallback;
import ui.views.stages.DebugStage;
import ui.views.workspace.DesignStage;

class TargetOpenedCallback implements OpenCallback {
  final RecentTargetListener parent;

  TargetOpenedCallback(RecentTargetListener parent) {
    this.parent= parent;
  }

  @Override
  public void run() {
    // show the hardware stage and refresh its hardware tree
    parent.view.showStage(DesignStage.PROGRAM_DEBUG);
    
    DebugStage h = parent.view.getStage(DesignStage.PROGRAM_DEBUG);
    
    // The hardware tree is refreshed only when a program-debug stage is present.
    if (h != null)
    	h.getCurrentView().getHardwareModel().getHardwareTree().refresh();

    // refresh the probes of the opened hardware
    LabDevice hw= LabToolsUtils.getHardware();

    // Probes are refreshed only when there is current hardware.
    if (hw != null) {
      parent.view.getDataSet().refreshProbes(hw, this);
    }
  }
}
