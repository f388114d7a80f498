/*
 * With no background task active, this starts a TaskRunner on the popup's parent for the task.
 * Otherwise it runs execute directly on the current thread and then reports DONE.
 */
package ui.actions3;

import ui.boards.widgets.TaskRunner;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;

class DeferredCommandRunnable implements Runnable
{
	final PrimitivesPopupMenu host;
	final Task command;

	DeferredCommandRunnable(PrimitivesPopupMenu host, Task command)
	{
		this.host = host;
		this.command = command;
	}

	@Override
	public void run()
	{
		if (!AppEnvironment.isBackgroundTaskActive())
		{
			new TaskRunner(host.parent, command).start();
		}
		else
		{
			try
			{
				command.execute();
			}
			catch (CommandFailedException e)
			{
			}

			// Reached whether or not execute threw CommandFailedException.
			command.setProgress(TaskStatus.DONE);
		}
	}
}
