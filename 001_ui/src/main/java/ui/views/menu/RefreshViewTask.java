package ui.views.menu;

class RefreshViewTask implements Runnable
{
   final TextSuffix owner;

   RefreshViewTask(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void run()
   {
      // Same steps as RefreshTask: refresh the page, redraw, clear loading.
      owner.refreshPage();
      owner.redraw();
      owner.setLoading(false);
   }
}
