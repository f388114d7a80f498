package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

/**
 * The "Auto Connect" item of the Open Hardware Target popup: runs the auto-connect command.
 */
class AutoConnectListener implements ActionListener {

  final OpenHardwareTargetAction owner;
  final ActionHandler autoConnectAction;

  AutoConnectListener(OpenHardwareTargetAction owner, ActionHandler autoConnectAction) {
    this.owner = owner;
    this.autoConnectAction = autoConnectAction;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // When the command cannot run now, the click is ignored with no message.
    if (autoConnectAction.canRunNow()) {
      autoConnectAction.runWithHandling();
    }
  }
}
