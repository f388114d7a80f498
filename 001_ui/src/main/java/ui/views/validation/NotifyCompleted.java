/*
 * Runnable from CommandQueue for a validation job that ended DONE. It tells every non-null task
 * listener the run finished, then may show a success dialog titled with the job's title.
 */
package ui.views.validation;

import javax.swing.JOptionPane;

import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;

class NotifyCompleted implements Runnable {

   final ValidationJob task;
   
   final CommandQueue queue;

   NotifyCompleted(CommandQueue thequeue, ValidationJob not) {
      queue = thequeue;
      task = not;
   }

   @Override
   public void run() {
      // Listeners get onFinished before any dialog appears, and they get it even when the dialog
      // is skipped.
      for (ConstraintEventListener taskListener : queue.taskListeners) {
         if (taskListener != null)
            taskListener.onFinished();
      }

      // Only show the success dialog when the task is not delegated and has no warnings
      if (!task.isDelegateReady() && (!task.hasWarnings())) {
         String msg = "Command validation completed successfully.";
         String titleMsg = task.getTitle();
         CustomOptionPane.showTextDialog(UiActions.getStatusBar(), msg,
               titleMsg, JOptionPane.INFORMATION_MESSAGE);
      }
   }

}
