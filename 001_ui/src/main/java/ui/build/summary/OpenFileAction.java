/*
 * Click handler that asks the owning summary panel to show its file menu for the file fixed at
 * construction.
 */
package ui.build.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenFileAction implements ActionListener
{
	final BuildSummaryPanel owner;
	final File file;
	OpenFileAction(BuildSummaryPanel owner, File file)
	{
		super();
		this.owner = owner;
		this.file = file;
	}
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		owner.showFileMenu(file);
	}

}
