/*
 * Reruns CreatePortDialog.updateControlStates when Level is chosen, restoring the active-high and
 * active-low labels on the sensitivity radios.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelSelectListener implements ActionListener
{
	final CreatePortDialog dialog;

	LevelSelectListener(CreatePortDialog createPortDialog)
	{
		this.dialog = createPortDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.updateControlStates();
	}
}
