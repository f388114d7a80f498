/*
 * A SummaryOpener over the saved report holder paths, built by RecentManager.restoreLastSession
 * when more than one holder is saved.
 */
package ui.lifecycle;

import java.util.List;

import ui.open.handler.summary.SummaryOpener;

@SuppressWarnings("rawtypes")
class RestoreSessionTask extends SummaryOpener {
   final RecentManager manager;
   
   RestoreSessionTask(RecentManager manager, List paths, String t, String m) {
      super(paths, t, m);
      this.manager = manager;
   }

   @Override
   public void cleanup() {      
	  super.cleanup();
   }   
}
