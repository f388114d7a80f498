/*
 * Menu listener that asks its recent-target command to open the Hardware Manager and then run the
 * auto connect target command in the owner window.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

class AutoConnectTargetListener implements ActionListener {
    final OpenRecentTargetCommand menu;
    AutoConnectTargetListener(OpenRecentTargetCommand menu) {
      this.menu = menu;
    }
    @Override
    public void actionPerformed(ActionEvent evt) {
      menu.triggerCommand(menu.parentWindow.getOwner(), CommandId.AUTO_CONNECT_TARGET);
    }
}
