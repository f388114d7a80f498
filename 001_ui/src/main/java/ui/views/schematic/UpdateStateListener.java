/*
 * Calls the owner dialog's onShowHiddenToggled on every action event.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateStateListener implements ActionListener {
   final ApplyAutomationDialog owner;

   UpdateStateListener(ApplyAutomationDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.onShowHiddenToggled();
   }
}
