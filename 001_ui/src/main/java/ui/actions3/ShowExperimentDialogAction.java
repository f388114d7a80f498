/*
 * Opens a CopyRunDialog for the first object in the owner's selection, cast to Run, so the
 * selection must be non-empty and start with a Run.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.Run;
import ui.design.dialogs.CopyRunDialog;

class ShowExperimentDialogAction implements ActionListener
{
	final RunContextMenu owner;

	ShowExperimentDialogAction(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e1)
	{
		(new CopyRunDialog(this.owner.mainWindow, (Run)this.owner.getSelection().iterator().next())).showDialog();
	}
}
