/*
 * Disconnects the stored items through the board panel when an action fires, but only while the
 * session is editable and not locked.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

class ProcessItemsListener implements ActionListener {
   final Collection items;
   final BoardTreePanel panel;

   ProcessItemsListener(BoardTreePanel panel, Collection items) {
      this.panel = panel;
      this.items = items;
   }

   public void actionPerformed(ActionEvent e) {
      if (!((BoardSession) this.panel.session).isEditable() || this.panel.session.isLocked()) {
         return;
      }

      this.panel.disconnectSelection(this.items);
   }
}
