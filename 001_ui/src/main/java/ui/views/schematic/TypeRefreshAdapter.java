/*
 * Calls the owner dialog's selectAutomation on every key typed into the component it listens to.
 */
package ui.views.schematic;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TypeRefreshAdapter extends KeyAdapter {
   final ApplyAutomationDialog owner;

   TypeRefreshAdapter(ApplyAutomationDialog owner) {
      this.owner = owner;
   }

   public void keyTyped(KeyEvent e) {
      this.owner.selectAutomation();
   }
}
