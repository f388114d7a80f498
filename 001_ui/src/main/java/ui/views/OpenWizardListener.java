package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

/**
 * The "Open New Target" item of the Open Hardware Target popup: runs the open target wizard.
 */
class OpenWizardListener implements ActionListener {

  final OpenHardwareTargetAction owner;
  final ActionHandler openWizardAction;

  OpenWizardListener(OpenHardwareTargetAction owner, ActionHandler openWizardAction) {
    this.owner = owner;
    this.openWizardAction = openWizardAction;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // When the wizard cannot run now, the click does nothing and shows no message.
    if (openWizardAction.canRunNow()) {
      openWizardAction.runWithHandling();
    }
  }
}
