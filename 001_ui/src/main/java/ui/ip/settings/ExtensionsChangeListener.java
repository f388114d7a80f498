package ui.ip.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An edit of the list of extensions to filter refreshes the page, so Apply sees the change.
 */
class ExtensionsChangeListener implements ActionListener
{
   final PackagerSettingsPage owner;

   ExtensionsChangeListener(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // The event is not read: every edit refreshes the whole page state.
      owner.refreshState();
   }
}
