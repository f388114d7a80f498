/*
 * Starts the report task once a watched task ends with the DONE status.
 */
package ui.designanalysis;

import ui.boards.widgets.TaskRunner;
import ui.data.common.TaskStatus;
import ui.frmwork.TaskListener;

class ReportTaskListener implements TaskListener
{
	final DesignAnalysisDialog dialog;


	ReportTaskListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	@Override
	public void taskEnded(int status)
	{
		// Any other status returns here without building a report, and the report runs through a
		// TaskRunner on the parent view's frame.
		if (status == TaskStatus.DONE)
		{
			final ReportTask task = new ReportTask(dialog);
			new TaskRunner(dialog.parentView.getFrame(), task).execute();
		}
	}
}
