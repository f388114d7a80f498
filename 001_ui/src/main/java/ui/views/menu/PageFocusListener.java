/*
 * Hands focus on from the page field to the schematic panel once per pending request. Whenever
 * focus leaves, the owner's page is refreshed.
 */
package ui.views.menu;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PageFocusListener implements FocusListener
{
   final TextSuffix owner;

   PageFocusListener(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void focusGained(FocusEvent e)
   {
      if (owner.focusPending)
      {
         // Clearing the flag first makes the handoff happen only once for each time focusPending
         // is set.
         owner.focusPending = false;

         if (!owner.isFocusLocked())
         {
            owner.schematicPanel.requestFocusInWindow();
         }
      }
   }

   @Override
   public void focusLost(FocusEvent e)
   {
      owner.refreshPage();
   }
}
