/*
 * Reruns CreatePortDialog.updateControlStates when Edge is chosen, so the sensitivity radios
 * switch to rising- and falling-edge labels.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EdgeSelectListener implements ActionListener
{
	final CreatePortDialog dialog;

	EdgeSelectListener(CreatePortDialog createPortDialog)
	{
		this.dialog = createPortDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.updateControlStates();
	}
}
