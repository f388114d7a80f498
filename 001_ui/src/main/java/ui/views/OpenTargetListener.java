package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.tcl.TargetActions;
import ui.data.labtools.ServerTarget;

/**
 * An item of the popup's available targets: opens that target on the server.
 */
class OpenTargetListener implements ActionListener {

  final OpenHardwareTargetAction owner;
  final ServerTarget serverTarget;

  OpenTargetListener(OpenHardwareTargetAction owner, ServerTarget serverTarget) {
    this.owner = owner;
    this.serverTarget = serverTarget;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Opens the target by its key on the server, with no key parameters set first, unlike
    // OpenTargetDialog.
    TargetActions.openTarget(serverTarget.getKey());
  }
}
