/*
 * Runnable from CommandQueue for a failed command-list or constraint-file job with a recorded
 * command; it calls onRunningChanged with the silent flag on each non-null failure listener.
 */
package ui.views.validation;

/**
 * Notifies the failure listeners after a failed command.
 * 
 * 
 */
class NotifyFailureListeners implements Runnable {

   final boolean flag;
   
   final CommandQueue queue;

   NotifyFailureListeners(CommandQueue cqueue, boolean isSilentMode) {
      queue = cqueue;
      flag = isSilentMode;
   }

   @Override
   public void run() {
      for (StateChangeListener failureListener : queue.failureListeners) {
         if (failureListener != null)
            failureListener.onRunningChanged(flag);
      }
   }

}
