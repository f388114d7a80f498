/*
 * Runnable that CommandQueue returns when a validation job is cancelled; run shows an information
 * dialog over the status bar, titled with that job's title.
 */
package ui.views.validation;

import javax.swing.JOptionPane;

import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;

class NotifyCancelled implements Runnable {

   final String title;
   
   final CommandQueue queue;

   NotifyCancelled(CommandQueue thequeue, String thetitle) {
      queue = thequeue;
      title = thetitle;
   }

   @Override
   public void run() {
      String msg = "Command validation is cancelled upon your request.";
      CustomOptionPane.showTextDialog(UiActions.getStatusBar(), msg, title,
            JOptionPane.INFORMATION_MESSAGE);
   }

}
