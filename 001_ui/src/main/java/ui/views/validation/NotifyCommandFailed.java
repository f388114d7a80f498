/*
 * Runnable from CommandQueue for a failed command job; run passes the first failed command and the
 * silent flag to each non-null task listener, reading the queue's list as it stands.
 */
package ui.views.validation;

import ui.data.timing.clockconstr.Constraint;

class NotifyCommandFailed implements Runnable {
         
	final Constraint command;
   final boolean flag;
   
   final CommandQueue queue;
   
   NotifyCommandFailed(CommandQueue thequeue, Constraint c, boolean isSilentMode) {
      queue = thequeue;
      command = c;
      flag = isSilentMode;
   }

   @Override
   public void run() {
     for (ConstraintEventListener listener : queue.taskListeners) {
        if (listener != null)
           listener.onItemStateChanged(command, flag);
      }
   }
}
