package ui.constraints;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *Listener for TCL command preview.
 */
class PreviewSelectionListener implements ListSelectionListener {
	/** listener panel */
	final TclPreviewList panel;
	/**
	 * Creates a new instance of PreviewSelectionListener
	 */
	PreviewSelectionListener(TclPreviewList panel) {
		this.panel = panel;
	}
	/**
	 * Respond to changes in the selection
	 * @param e the selection event
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// This runs on every selection event, including adjusting ones, so the copy action tracks
		// the selection as it changes.
		panel.updateCopyState();
	}
}
