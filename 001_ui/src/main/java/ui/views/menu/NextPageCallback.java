/*
 * Completion callback for a forward page step. It re-enables the next button that NextPageListener
 * disabled, then refreshes the page.
 */
package ui.views.menu;

class NextPageCallback implements Runnable
{
   final NextPageListener listener;

   NextPageCallback(NextPageListener listener)
   {
      this.listener = listener;
   }

   @Override
   public void run()
   {
      listener.owner.nextButton.setEnabled(true);

      listener.owner.refreshPage();
   }
}
