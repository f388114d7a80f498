/*
 * Each time the dialog window gains focus, selects all text in the port name field and focuses it,
 * so typing replaces the suggestion; losing focus does nothing.
 */
package ui.views.schematic;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusHandler implements WindowFocusListener
{
	final CreatePortDialog dialog;

	WindowFocusHandler(CreatePortDialog createPortDialog)
	{
		this.dialog = createPortDialog;
	}

	@Override
	public void windowGainedFocus(WindowEvent e)
	{
		dialog.portNameField.selectAll();
		dialog.portNameField.requestFocus();
	}

	@Override
	public void windowLostFocus(WindowEvent e)
	{
	}
}
