/*
 * Connects one target object through the board panel, doing nothing when the session is not
 * editable or is locked.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.DataObject;

class TargetActionListener implements ActionListener {
   final DataObject target;
   final BoardTreePanel panel;

   TargetActionListener(BoardTreePanel panel, DataObject target) {
      this.panel = panel;
      this.target = target;
   }

   public void actionPerformed(ActionEvent e) {
      if (!((BoardSession) this.panel.session).isEditable() || this.panel.session.isLocked()) {
         return;
      }

      this.panel.connectItem(this.target);
   }
}
