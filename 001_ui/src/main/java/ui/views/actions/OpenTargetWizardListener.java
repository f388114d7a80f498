/*
 * Menu listener that opens the Hardware Manager through its recent-target command and then runs
 * the open target wizard command.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

class OpenTargetWizardListener implements ActionListener {
  final OpenRecentTargetCommand menu;
  OpenTargetWizardListener(OpenRecentTargetCommand menu) {
      this.menu = menu;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    menu.triggerCommand(menu.parentWindow.getOwner(), CommandId.OPEN_TARGET_WIZARD);
  }
}
