/*
 * Runs a task in one of two ways. With no background task active, it hands the task to a
 * TaskRunner built on the popup's parent. Otherwise it executes the task on the calling thread and
 * marks it DONE.
 */
package ui.actions3;

import ui.boards.widgets.TaskRunner;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;

class CommandRunnable implements Runnable
{
	final PrimitivesPopupMenu host;
	final Task command;

	CommandRunnable(PrimitivesPopupMenu host, Task command)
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
