/*
 * Timer that watches a window's project and schedules a reopen of a read-only project on the event
 * thread. It keeps ticking while the run is going or isGuiReady reports true. It stops for good
 * once the project or its run state is gone, or after the first tick that finds the run not
 * running and isGuiReady false.
 */
package ui;

import javax.swing.SwingUtilities;

import ui.frmwork.messages.MessageCount;
import ui.utils.AnimationTimer;
import ui.utils.AppUtils;
import ui.utils.files.FileUtils2;

class RestartCheckTimer extends AnimationTimer {

   final ProjectWindow window ;

    RestartCheckTimer(ProjectWindow window, int i, boolean b1, boolean b2, String s) {
      super(i, b1, b2, s);
      this.window = window;
    }

   @Override
   public void timerActionPerformed() {
      if (window.project == null || window.project.getRunState() == null) {
         this.setRepeats(false);
         this.stop();
         return;
      }
      if (!AppUtils.isGuiReady() && !window.project.getRunState().isRunning()) {
         String userdir = AppUtils.getUserDirPath() ;
         // The reopen is queued only when the user directory is writable and the restart message
         // is not suppressed for this project; otherwise the timer just stops.
         if ( FileUtils2.isWritablePath(userdir) && !MessageCount.isSuppressed(window.project, "restart")) {
            this.setRepeats(false);
            this.stop();
            SwingUtilities.invokeLater(() -> {
               // Checked again on the event thread because the project may have been closed,
               // started closing or stopped being read-only between the tick and this run.
               if (window.project != null && window.project.isReadOnly() && !window.project.isClosing()) {
                  window.project.reopen(window.getCommandTarget());
               }
            } ) ;
            return ;
         }
         this.setRepeats(false);
         this.stop();
      }
   }

}
