/*
 * Item listener that passes every selection change, whether select or deselect, to
 * PackagerSettingsPage.applyIfChanged without reading the event.
 */
package ui.ip.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CoreContainerItemListener implements ItemListener
{

   final PackagerSettingsPage owner;
   CoreContainerItemListener(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public void itemStateChanged(ItemEvent e)
   {
         owner.applyIfChanged();
   }

}
