/*
 * Runs the connect-preferred-board-interface command through the board panel's context, doing
 * nothing when the session is not editable or is locked.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

class ConnectPreferredListener implements ActionListener {
   final BoardTreePanel panel;

   ConnectPreferredListener(BoardTreePanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      if (!((BoardSession) this.panel.session).isEditable() || this.panel.session.isLocked()) {
         return;
      }

      this.panel.context.getCommand(CommandId.CONNECT_PREFERRED_BOARD_INTERFACE).runWithHandling();
   }
}
