/*
 * Updates the owner's view, lays out the schematic and finishes loading it. It clears the
 * selection when the owner has no items, then redraws.
 */
package ui.views.menu;

class RedrawViewTask implements Runnable
{
   final TextSuffix owner;

   RedrawViewTask(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void run()
   {
      owner.updateView();
      owner.schematicPanel.updateLayout();
      owner.schematicPanel.finishLoad();

      if (!owner.hasItems())
      {
         owner.schematicPanel.clearSelection();
      }

      owner.schematicPanel.redraw();
   }
}
