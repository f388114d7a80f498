/*
 * Listens to the to-index spinner model and calls updateConnectState, so moving away from the
 * selected pin's range disables connecting.
 */
package ui.views.schematic;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ToChangeListener implements ChangeListener
{
	final CreatePortDialog dialog;

	ToChangeListener(CreatePortDialog createPortDialog)
	{
		this.dialog = createPortDialog;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		dialog.updateConnectState();
	}
}
