/*
 * A runnable that resets the owner's schematic panel view when it runs.
 */
package ui.views.menu;

class ViewUpdateTask implements Runnable
{
   final TextSuffix owner;

   ViewUpdateTask(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void run()
   {
      owner.schematicPanel.resetView();
   }
}
