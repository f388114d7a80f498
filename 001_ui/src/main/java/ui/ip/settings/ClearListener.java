/*
 * Action listener that only asks PackagerSettingsPage to refresh its state; it ignores the event
 * itself.
 */
package ui.ip.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearListener implements ActionListener
{

   final PackagerSettingsPage owner;
   ClearListener(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.refreshState();

   }
}
