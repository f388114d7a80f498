/*
 * On focus gain, passes focus on to the schematic panel's canvas unless the owner reports that
 * focus is locked.
 */
package ui.views.menu;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusRefreshAdapter extends FocusAdapter
{
   final TextSuffix owner;

   FocusRefreshAdapter(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void focusGained(FocusEvent evt)
   {
      if (!owner.isFocusLocked())
      {
         // The canvas gets focus here, not the panel around it.
         owner.schematicPanel.canvas.requestFocusInWindow();
      }
   }
}
