/*
 * On focus gain, passes focus on to the owner's schematic panel unless the owner reports that
 * focus is locked.
 */
package ui.views.menu;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainAdapter extends FocusAdapter
{
   final TextSuffix owner;

   FocusGainAdapter(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void focusGained(FocusEvent evt)
   {
      if (!owner.isFocusLocked())
      {
         // The panel itself gets focus here, not its canvas.
         owner.schematicPanel.requestFocusInWindow();
      }
   }
}
