package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import ui.data.experiment.Run;
import ui.utils.EventDispatcher;

/**
 * Menu listener of "Open Run Directory": shows the directory of the selected run in the desktop's
 * file browser.
 */
class OpenRunDirListener implements ActionListener
{
	final RunContextMenu owner;

	OpenRunDirListener(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Run run = this.owner.getSelectedRun();
		// Nothing happens when no run is selected. The parent window's frame is passed to
		// openDirectory as owner.
		if (run != null)
		{
			EventDispatcher.openDirectory(this.owner.parentWindow.getFrame(), new File(run.getRunDirectory()));
		}
	}
}
