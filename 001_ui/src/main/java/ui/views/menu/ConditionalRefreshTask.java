/*
 * A runnable that clears the schematic selection if clearView was set at construction, then
 * refreshes the owner's page and redraws it. It ends the loading state last.
 */
package ui.views.menu;

class ConditionalRefreshTask implements Runnable
{
   final TextSuffix owner;
   final boolean clearView;

   ConditionalRefreshTask(TextSuffix owner, boolean clearView)
   {
      this.owner = owner;
      this.clearView = clearView;
   }

   @Override
   public void run()
   {
      if (clearView)
      {
         owner.schematicPanel.clearSelection();
      }

      owner.refreshPage();
      owner.redraw();
      owner.setLoading(false);
   }
}
