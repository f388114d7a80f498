package ui.boards.widgets;

import javax.swing.JTextArea;

/**
 * The details of the out of memory dialog: the system information, selectable for copying.
 */
class DetailsTextArea extends JTextArea {
	private static final long serialVersionUID = 1L;

	final OutOfMemoryDialog owner;

	DetailsTextArea(OutOfMemoryDialog owner, String summary) {
		super(summary);
		this.owner = owner;
		// The caret goes to the start, so the area shows the top of the summary.
		setCaretPosition(0);
	}
}
