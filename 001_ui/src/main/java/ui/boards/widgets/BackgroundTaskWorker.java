/*
 * Runs a TaskRunner's command off the event thread through BackgroundTask, naming the thread after
 * the command's getThreadName when it implements ThreadNamed, otherwise after its command name.
 * construct runs the command inside execution-context monitoring and records the result on the
 * runner's progress item and failureMessage. finished then passes control back to the runner via
 * onFinished.
 */
package ui.boards.widgets;

import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.frmwork.BackgroundTask;
import ui.frmwork.CommandFailedException;
import ui.frmwork.event.RobotSupport;
import ui.frmwork.exec.ExecutionContext;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

/**
 * Run the command object in a BackgroundTask.
 */
public class BackgroundTaskWorker extends BackgroundTask {

	final TaskRunner owner;

	/**
	 * Instantiates a new background task worker.
     *
     * @param thisRunner the runner for the bg task worker
	 */
	public BackgroundTaskWorker(TaskRunner thisRunner) {
        super(thisRunner.command instanceof ThreadNamed ? ((ThreadNamed) thisRunner.command).getThreadName() : thisRunner.command.getCommandName());
		owner = thisRunner;
	}

    /*
     * (non-Javadoc)
     *
     * @see ui.frmwork.BackgroundTask#construct()
     */
	@Override
    public Object construct() {
		ExecutionContext.getCurrent().beginMonitoring();
		try {
			owner.command.execute();
			owner.progressItem.setDone();
		}
		catch (CommandFailedException e) {
			// A CommandFailedException with an empty message leaves the progress item's state as
			// it was and records no failure message.
			if (!StringUtils2.isEmpty(e.getMessage())) {
				owner.progressItem.setState(TaskStatus.FAILED);
				owner.failureMessage = e.getMessage();
			}
		}
		catch (Throwable tall) {
			AppEnvironment.debug(tall);
			owner.progressItem.setState(TaskStatus.FAILED);
			owner.failureMessage = tall.toString();
		}
		if (!AppMode.getModes().contains("MonitorEDTDuringLongTask")) {
			RobotSupport.releaseRobot();
		}
		ExecutionContext env = ExecutionContext.getCurrent();
        if (env != null) {
            env.endMonitoring();
        }
		return null;
	}

    /*
     * (non-Javadoc)
     *
     * @see ui.frmwork.BackgroundTask#finished()
     */
	@Override
    public void finished() {
		owner.onFinished();
	}
}
