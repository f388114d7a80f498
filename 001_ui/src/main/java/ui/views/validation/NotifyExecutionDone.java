/*
 * Runnable from CommandQueue for a successful command-list or constraint-file job; it calls
 * onBusyChanged with the silent flag on a copy of the failure listeners.
 */
package ui.views.validation;

import java.util.ArrayList;

class NotifyExecutionDone implements Runnable {

   final boolean flag;
   
   final CommandQueue queue;

   NotifyExecutionDone(CommandQueue thequeue, boolean isSilentMode) {
      queue = thequeue;
      flag = isSilentMode;
   }

   @Override
   public void run() {
      ArrayList<StateChangeListener> listeners = new ArrayList<StateChangeListener>(
            queue.failureListeners);
      for (StateChangeListener queueListener : listeners) {
         if (queueListener != null)
            queueListener.onBusyChanged(flag);
      }
   }

}
