/*
 * Forwards direction-combo changes to CreatePortDialog.updateConnectState, so the connect checkbox
 * is rechecked whenever the chosen direction changes.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectStateListener implements ActionListener
{
	final CreatePortDialog dialog;

	ConnectStateListener(CreatePortDialog createPortDialog)
	{
		this.dialog = createPortDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.updateConnectState();
	}
}
