/*
 * On each action, sets the combo box's prototype display value to its currently selected text.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.combo.BlockDesignComboBoxBase;

class PrototypeListener implements ActionListener {
   final BlockDesignComboBoxBase combo;
   final ApplyAutomationDialog owner;

   PrototypeListener(ApplyAutomationDialog owner, BlockDesignComboBoxBase combo) {
      this.owner = owner;
      this.combo = combo;
   }

   public void actionPerformed(ActionEvent e) {
      this.combo.setPrototypeDisplayValue(this.combo.getSelectedText());
   }
}
