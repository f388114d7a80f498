/*
 * Runnable from CommandQueue for a cancelled command-list or constraint-file job. It shows a
 * cancellation dialog over the status bar, then calls onEnabledChanged(false) on each non-null
 * failure listener.
 */
package ui.views.validation;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;

class NotifyExecutionCancelled implements Runnable {

   final String title;
   
   final CommandQueue queue;

   NotifyExecutionCancelled(CommandQueue thequeue, String thetitle) {
      queue = thequeue;
      title = thetitle;
   }

   @Override
   public void run() {
      String message = "Command execution is cancelled upon your request.";
      CustomOptionPane.showTextDialog(UiActions.getStatusBar(), message,
            title, JOptionPane.INFORMATION_MESSAGE);

      if (queue.failureListeners != null &&
            queue.failureListeners.size() > 0) {

         // Loops over a copy, so a listener may call setFailureListener or removeFailureListener
         // during the loop without a ConcurrentModificationException.
         ArrayList<StateChangeListener> listeners = new ArrayList<StateChangeListener>(
               queue.failureListeners);
         for (StateChangeListener queueListener : listeners) {
            if (queueListener != null)
               queueListener.onEnabledChanged(false);
         }
      }

   }
}
