/*
 * Progress listener that flushes the toolkit's pending graphics on every progress update and runs
 * its callback whenever the status equals TaskStatus.DONE.
 */
package ui;

import java.awt.Toolkit;

import ui.data.common.TaskStatus;
import ui.frmwork.ProgressListener;

class SyncCallback implements ProgressListener {

   final Runnable callback ;
   SyncCallback(Runnable callback) {
      this.callback = callback ;
   }

   @Override
   public void progressChanged(int n) {
      Toolkit.getDefaultToolkit().sync() ;
      if ( n == TaskStatus.DONE) {
         callback.run() ;
      }
   }

}
