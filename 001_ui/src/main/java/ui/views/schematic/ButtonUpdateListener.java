/*
 * Action listener that asks the ApplyAutomationDialog to refresh its button states on every action
 * event.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonUpdateListener implements ActionListener {
   final ApplyAutomationDialog owner;

   ButtonUpdateListener(ApplyAutomationDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.updateButtons();
   }
}
