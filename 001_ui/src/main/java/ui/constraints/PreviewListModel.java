package ui.constraints;

import javax.swing.DefaultListModel;

/**
 * List model for the Tcl Command Preview.
 */
class PreviewListModel extends DefaultListModel {
	
	/**
	 * Send out the notification that an interval was added.
	 * This should be part of the interface, but it apparently isn't.
	 * @param begin the beginning index of the operation
	 * @param end the ending index of the operation
	 */
	public void announceIntervalAdded(int begin, int end) {
		// fireIntervalAdded is protected in AbstractListModel; this exposes it. begin and end are
		// inclusive.
		fireIntervalAdded(this, begin, end);
	}
}
