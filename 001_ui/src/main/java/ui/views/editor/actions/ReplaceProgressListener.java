/*
 * Find-and-replace listener that advances the replace progress monitor. It counts events in the
 * dialog's shared context and shows a percentage and message.
 */
package ui.views.editor.actions;

import com.jidesoft.search.FindAndReplaceEvent;
import com.jidesoft.search.FindAndReplaceListener;

class ReplaceProgressListener implements FindAndReplaceListener {
	final ReplaceDialog owner;

	ReplaceProgressListener(ReplaceDialog owner) {
		this.owner=owner;
	}

	public void statusChanged(FindAndReplaceEvent e) {
	      // Nothing is counted once the dialog is gone or the user has cancelled.
	      if (owner.progessDialog != null && !owner.progessDialog.getProgressMonitor().isCanceled()) {
	          // Only events with status 5 advance the count.
	          if (e.getStatus() == 5) {
	              owner.context.replacedCount++;
	              // Float division avoids integer truncation to 0; for example, 3 of 8 gives 37.5,
	              // which is cast to 37.
	              int percentage = (int) ((owner.context.replacedCount / (float) owner.context.totalCount) * 100);
	              owner.progessDialog.getProgressMonitor().setProgress(percentage);
	              String message = "Replacing " + owner.context.replacedCount + " of " + owner.context.totalCount + " occurrences";
	              owner.progessDialog.getProgressMonitor().setMessage(message);
	          }
	      }
	}
}
