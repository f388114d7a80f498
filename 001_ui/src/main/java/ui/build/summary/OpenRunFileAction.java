/*
 * Click handler that runs a platform-info task for the owner's report. It prefers the file of the
 * report's binary container and falls back to the path given at construction. The task runs
 * through a TaskRunner parented to the application window.
 */
package ui.build.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import ui.boards.widgets.TaskRunner;
import ui.analyzer.config.AppContext2;
import ui.platform.info.PlatformInfoTask;
import com.ellarel.frank.frameworks.BinaryContainer;

class OpenRunFileAction implements ActionListener 
{
	final BuildSummaryPanel owner;
	
	final String path;
	OpenRunFileAction(BuildSummaryPanel owner, String path)
	{
		super();
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		PlatformInfoTask platformInfoTask = null;
		
		if (owner.getReport().getContainer() instanceof BinaryContainer)
		{
			File file = ((BinaryContainer) owner.getReport().getContainer()).getFile();
			// A null or missing file leaves the task null, so the stored path is used instead.
			if (file != null && file.exists()) platformInfoTask = new PlatformInfoTask(file);
		}
		
		if (platformInfoTask == null) platformInfoTask = new PlatformInfoTask(path);
		
		new TaskRunner(AppContext2.getParentWindow(), platformInfoTask, false, false).execute();
	}

}
