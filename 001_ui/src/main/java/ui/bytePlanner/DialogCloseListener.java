package ui.bytePlanner;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;

/**
 * Listener to handle cancelling of the dialog. 
 */
class DialogCloseListener extends WindowAdapter {
	
	final private BytePlannerDialog dialog;

	/**
	 * Constructor.
	 * @param dialog The dialog that this listener is associated with.
	 */
	DialogCloseListener(BytePlannerDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		final AbstractButton cancelButton = dialog.getCancelButton();
		// If the Cancel button is missing or hidden, the close request is ignored and the dialog
		// stays open.
		if (cancelButton != null && cancelButton.isVisible()) {	// If the button exists and is visible.
			cancelButton.doClick();								// Send an action notification to the button.
		}
	}
}
