/*
 * Flips the owner's sidebar between collapsed and expanded on each action. Nothing happens when
 * the owner has no sidebar.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener
{
   final TextSuffix owner;

   ToggleListener(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      if (owner.sidebar != null)
      {
         owner.sidebar.setCollapsed(!owner.sidebar.isCollapsed());
      }
   }
}
