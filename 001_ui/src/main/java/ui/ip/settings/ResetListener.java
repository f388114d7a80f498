package ui.ip.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that only asks PackagerSettingsPage to refresh its state; it ignores the event
 * itself.
 */
class ResetListener implements ActionListener
{

   final PackagerSettingsPage owner;
   ResetListener(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.refreshState();

   }
}
