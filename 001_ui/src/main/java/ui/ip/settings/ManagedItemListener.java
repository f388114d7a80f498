package ui.ip.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that forwards every selection change to PackagerSettingsPage.applyIfChanged,
 * ignoring the event's details.
 */
class ManagedItemListener implements ItemListener
{

   final PackagerSettingsPage owner;
   ManagedItemListener(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public void itemStateChanged(ItemEvent e)
   {
      owner.applyIfChanged();
   }

}
