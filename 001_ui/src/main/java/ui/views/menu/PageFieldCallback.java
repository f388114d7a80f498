/*
 * Runs after a page typed into the page field has been set, and refreshes the owner's page.
 */
package ui.views.menu;

class PageFieldCallback implements Runnable
{
   final PageFieldKeyAdapter adapter;

   PageFieldCallback(PageFieldKeyAdapter adapter)
   {
      this.adapter = adapter;
   }

   @Override
   public void run()
   {
      adapter.owner.refreshPage();
   }
}
