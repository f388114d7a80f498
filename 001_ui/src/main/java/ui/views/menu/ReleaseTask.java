/*
 * Clears the schematic selection when the owner has no items, then redraws the schematic panel.
 */
package ui.views.menu;

class ReleaseTask implements Runnable
{
   final TextSuffix owner;

   ReleaseTask(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void run()
   {
      if (!owner.hasItems())
      {
         owner.schematicPanel.clearSelection();
      }

      owner.schematicPanel.redraw();
   }
}
