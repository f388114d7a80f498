/*
 * Handles the vector checkbox: first enables or disables the range spinners, then rechecks whether
 * the new scalar or vector choice still allows connecting.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VectorToggleListener implements ActionListener
{
	final CreatePortDialog dialog;

	VectorToggleListener(CreatePortDialog createPortDialog)
	{
		this.dialog = createPortDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.updateVectorFields();
		dialog.updateConnectState();
	}
}
