/*
 * Connects scrollbar events to the owner's scroll pane. Scrolling is turned off while a drag runs
 * and turned back on when it ends; start and stop are ignored.
 */
package ui.views.menu;

import ui.utils.swing.panels.ScrollbarEvents;

class ScrollbarListener implements ScrollbarEvents
{
   final TextSuffix owner;

   ScrollbarListener(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void onStart()
   {
   }

   @Override
   public void onStop()
   {
   }

   @Override
   public void onDragStart()
   {
      owner.scrollPane.setScrollEnabled(false);
   }

   @Override
   public void onDragEnd()
   {
      owner.scrollPane.setScrollEnabled(true);
   }
}
