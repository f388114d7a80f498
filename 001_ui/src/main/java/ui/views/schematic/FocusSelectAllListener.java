/*
 * Whenever the CreateInterfaceDialog window gains focus, the whole name field text is selected and
 * the field requests focus. Losing focus does nothing.
 */
package ui.views.schematic;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class FocusSelectAllListener implements WindowFocusListener {
	final CreateInterfaceDialog dialog;

	FocusSelectAllListener(CreateInterfaceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		dialog.nameField.selectAll();
		dialog.nameField.requestFocus();
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
	}
}
