package ui.views.menu;

class RefreshTask implements Runnable
{
   final TextSuffix owner;

   RefreshTask(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void run()
   {
      // Refreshes the page, redraws, then marks the owner as no longer loading.
      owner.refreshPage();
      owner.redraw();
      owner.setLoading(false);
   }
}
