/*
 * Calls the owner dialog's selectAutomation on every action event.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
   final ApplyAutomationDialog owner;

   RefreshListener(ApplyAutomationDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.selectAutomation();
   }
}
