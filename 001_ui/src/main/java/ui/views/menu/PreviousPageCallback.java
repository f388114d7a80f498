/*
 * Completion callback for a backward page step. It re-enables the previous button that
 * PreviousPageListener disabled, then refreshes the page.
 */
package ui.views.menu;

class PreviousPageCallback implements Runnable
{
   final PreviousPageListener listener;

   PreviousPageCallback(PreviousPageListener listener)
   {
      this.listener = listener;
   }

   @Override
   public void run()
   {
      listener.owner.previousButton.setEnabled(true);

      listener.owner.refreshPage();
   }
}
