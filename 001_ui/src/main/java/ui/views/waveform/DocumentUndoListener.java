/*
 * Reacts to undoable edits by deferring the waveform's cursor refresh to a later event-dispatch
 * pass.
 */
package ui.views.waveform;

import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

// Schedules a cursor refresh on the EDT after each undoable edit
class DocumentUndoListener implements UndoableEditListener {

	final WaveformView waveform;

	DocumentUndoListener(WaveformView waveform) {
		this.waveform = waveform;
	}

	@Override
	public void undoableEditHappened(final UndoableEditEvent event) {
		Runnable documentRefresher = new Runnable() {
			public void run() {
				// The check runs when the task executes, not when the edit happens, because the
				// waveform may be dead by then.
				if (!waveform.isDead()) {
					waveform.refreshCursors();
				}
			}
		};
		SwingUtilities.invokeLater(documentRefresher);
	}

}
