/*
 * Registered on both the type and direction combos of a top-level port dialog; either change
 * re-derives which frequency, interrupt and polarity controls are enabled.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortTypeListener implements ActionListener
{
	final CreatePortDialog dialog;

	PortTypeListener(CreatePortDialog createPortDialog)
	{
		this.dialog = createPortDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Update frequency and sensitivity controls
		dialog.updateControlStates();
	}
}
