/*
 * Keeps a first-in, first-out list of validation and command jobs bound to one floorplan, and runs
 * them one at a time through TaskRunner. Each queue method builds a job, registers the queue as
 * its listener and appends it. runTasks starts only the head job and marks the queue adjusting.
 * When that job ends, taskEnded picks a result handler by job type; the handler decides whether
 * the rest of the queue survives and returns a notifier Runnable. taskEnded runs the notifier and
 * then calls execute to start the next head. The listener lists are package-visible so the
 * notifier classes can read them.
 */
package ui.views.validation;


import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DesignData;
import ui.data.common.AttrOwner;
import ui.data.common.TaskStatus;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.TaskListener;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;

/**
 * Processes queued jobs one after the next.
 *
 *
 */
public class CommandQueue implements TaskListener {

	/**
	 * Design data handed to every job built here; when it is null, checkFloorplan only logs a
	 * warning and the job is still queued with null.
	 */
	private DesignData floorplan;

	/**
	 * Read directly by NotifyCommandFailed, NotifyCompleted and the other notifiers, which is why
	 * it is package-visible rather than private.
	 */
	ArrayList<ConstraintEventListener> taskListeners;
	/**
	 * setFailureListener clears the list before adding, so it never holds more than one entry;
	 * removeFailureListener can leave it empty.
	 */
	ArrayList<StateChangeListener> failureListeners;

	/**
	 * The head is the job that runs next or is running now; it stays in the list while it runs and
	 * is removed by its result handler.
	 */
	private LinkedList<CommandTaskBase> pendingTasks;
	/**
	 * Set by runTasks when a job starts; each result handler sets it back to null.
	 */
	private CommandTaskBase currentTask;
	/**
	 * True from the moment runTasks starts a job until a result handler runs for it; clearQueue
	 * refuses to act while it is true.
	 */
	private boolean adjusting;

	public CommandQueue(DesignData newFloorplan) {
		floorplan = newFloorplan;

		taskListeners = new ArrayList<ConstraintEventListener>();
		failureListeners = new ArrayList<StateChangeListener>();
		pendingTasks = new LinkedList<CommandTaskBase>();
		setAdjusting(false);
	}

	/** Floorplan */
	public DesignData getFloorplan() {
		return floorplan;
	}

	// --- Listeners/Clients ---

	/** Add listener for completed tasks */
	public void addTaskListener(ConstraintEventListener listener) {
		taskListeners.add(listener);
	}

	/** Remove listener for completed tasks */
	public void removeTaskListener(ConstraintEventListener listener) {
		taskListeners.remove(listener);
	}

	/**
	 * Sets the specified failure listener.  Any previously set failure listeners
	 * are cleared.
	 */
	public void setFailureListener(StateChangeListener listener) {
		// Clearing first means a second caller replaces the earlier listener instead of adding a
		// second one.
		failureListeners.clear();
		failureListeners.add(listener);
	}

	/** Removes the specified failure listener */
	public void removeFailureListener(StateChangeListener listener) {
		failureListeners.remove(listener);
	}

	// --- Queue Management ---

	/**
	 * Returns true while a queued task is running.
	 *
	 */
	public boolean isAdjusting() {
		return adjusting;
	}

	/** Sets the adjusting flag */
	private void setAdjusting(boolean isAdjusting) {
		adjusting = isAdjusting;
	}

	/** Returns the task being executed in a job.  Returns null if no job is in progress. */
	public CommandTaskBase getCurrentTask() {
		return currentTask;
	}

	/**
	 * Returns true if the current task is interactive AND adjusting, i.e. a link set,
	 * package pin or apply command task is running.
	 */
	public boolean isInteractiveAdjusting() {
		// ApplyCommandListJob and ApplyConstraintFileJob are not in this check, so their runs
		// report false even while adjusting.
		boolean isInteractiveTask = (currentTask instanceof LinkSet) ||
				(currentTask instanceof PackagePinJob) ||
				(currentTask instanceof ApplyCommandJob);
		return adjusting && isInteractiveTask;
	}

	/**
	 * Queues validation of all commands.
	 */
	public void queueValidateAll(boolean silentMode, boolean isDelegateReady) {
		// A null floorplan only produces a warning; the job is still built and queued.
		checkFloorplan();
		ValidateAllCommands newJob =
			new ValidateAllCommands(
					floorplan, silentMode, isDelegateReady);
		// Registering the queue is what makes taskEnded fire for this job and move the queue on.
		newJob.addListener(this);
		// The job is only queued here; nothing starts until runTasks, runQueue or execute is
		// called.
		pendingTasks.add(newJob);
	}

	public void queueValidateSelected(ArrayList<Constraint> commands,
			boolean isDelegateReady) {
		checkFloorplan();
		ValidateSelectedCommands newJob =
			new ValidateSelectedCommands(commands, floorplan, false, isDelegateReady);
		newJob.addListener(this);
		pendingTasks.add(newJob);
	}

	public void queueNetwork(String srcPins, String dstPins, boolean isDelegateReady) {
		checkFloorplan();
		AddrNetwork newJob =
			new AddrNetwork(srcPins, dstPins, floorplan, isDelegateReady);
		newJob.addListener(this);
		pendingTasks.add(newJob);
	}

	public void queuePinGroup(String srcPins, String dstPins, boolean isDelegateReady) {
		checkFloorplan();
		PinGroup newJob =
			new PinGroup(srcPins, dstPins, floorplan, isDelegateReady);
		newJob.addListener(this);
		pendingTasks.add(newJob);
	}

	public void queuePin(String packagePin, String locationConstraint,
			boolean isDelegateReady) {
		checkFloorplan();
		PackagePinJob newJob =
			new PackagePinJob(
					packagePin, locationConstraint, floorplan, isDelegateReady);
		newJob.addListener(this);
		pendingTasks.add(newJob);
	}

	public void queuePinDefault(boolean isDelegateReady) {
		// The null pin and location are handed to PackagePinJob unchanged.
		queuePin(null, null, isDelegateReady);
	}

	public void queueLinkSet(ArrayList<Constraint> commandList, boolean isDelegateReady) {
		checkFloorplan();
		LinkSet newJob =
			new LinkSet(commandList, floorplan, isDelegateReady);
		newJob.addListener(this);
		pendingTasks.add(newJob);
	}

	public void queueApplyCommand(String command, boolean isDelegateReady) {
		checkFloorplan();
		ApplyCommandJob newJob =
			new ApplyCommandJob(command, floorplan, isDelegateReady);
		newJob.addListener(this);
		pendingTasks.add(newJob);
	}

	public void queueApplyCommandList(
         String suffixMsg, String objName, ArrayList<String> commands,
			boolean isDelegateReady) {
		checkFloorplan();
		ApplyCommandListJob newJob =
			new ApplyCommandListJob(suffixMsg, objName, commands, floorplan,
					isDelegateReady);
		newJob.addListener(this);
		pendingTasks.add(newJob);
	}

	public void queueApplyCommandListDefault(ArrayList<String> commands,
			boolean isDelegateReady) {
		// The null suffix message and object name are handed to ApplyCommandListJob unchanged.
		queueApplyCommandList(null, null, commands, isDelegateReady);
	}
	
	public void queueApplyConstraintFile(ArrayList<String> fileNames,
			AttrOwner attributeSource, boolean isDelegateReady) {
		checkFloorplan();
		ApplyConstraintFileJob newJob =
			new ApplyConstraintFileJob(fileNames, attributeSource, floorplan,
					isDelegateReady);
		newJob.addListener(this);
		pendingTasks.add(newJob);
	}

	/**
	 * Queues a refresh of all constraints.
	 */
	public void queueRefresh() {
		checkFloorplan();
		// Built with a fixed false as its second argument rather than a delegate flag from the
		// caller.
		XdcReapplyJob newJob = new XdcReapplyJob(floorplan, false);
		newJob.addListener(this);
		pendingTasks.add(newJob);
	}

	/**
	 * Removes all queued jobs unless a task is running.
	 *
	 * @return true if the queue was cleared successfully
	 */
	public boolean clearQueue() {
		// Refused while a job runs, so the running head and currentTask are not dropped from under
		// it. The caller gets false and can clear again once taskEnded has reset adjusting.
		if (!isAdjusting()) {
			pendingTasks.clear();
			currentTask = null;
			return true;
		}
		return false;
	}

	/**
	 * Runs the first queued task.
	 *
	 * @param component
	 *            The Component to use a parent for any dialogs shown.
	 * @param modal
	 *            Whether to show the tasks modal or not.
	 *
	 * @param showCancelButton
	 *            Whether a cancel button should be shown or not.
	 */
	public void runTasks(Component component, boolean modal,
			boolean showCancelButton) {

	    // Only the head is started; later jobs wait until taskEnded calls execute. On an empty
	    // queue nothing happens and adjusting stays false.
	    Iterator<CommandTaskBase> taskIterator = pendingTasks.iterator();
		if (taskIterator.hasNext()) {
			CommandTaskBase theTask = taskIterator.next();
			// The job is not removed from pendingTasks here; the result handlers poll it only
			// after checking that it is still the head.
			TaskRunner runner = new TaskRunner(component, theTask, true, modal);
			// Set before startTask, so clearQueue is refused from this point until the job's
			// result is handled.
			setAdjusting(true);
			currentTask = theTask;

      if (!showCancelButton) runner.disableCancel();
			runner.startTask();
		}
	}

   public void runQueue(boolean modal, boolean showCancelButton) {
      runTasks(UiActions.getStatusBar(), modal, showCancelButton);
	}

   public void runQueueIndeterminate(boolean modal) {
      runTasks(UiActions.getStatusBar(), modal, true);
	}

   /**
    * taskEnded calls this to start the next job, so follow-on jobs always run modal with a cancel
    * button, whatever options the first run used.
    */
   public void execute() {
      runTasks(UiActions.getStatusBar(), true, true);
	}

	// --- Internal ---

	/** Warns if no floorplan is set */
	private void checkFloorplan() {
		if (floorplan == null) {
			AppEnvironment.logWarning("No floorplan set!");
		}
	}

	// --- TaskListener impl ---

	/**
	 * Invoked when a task finishes running.
	 *
	 * @param exitState
	 *            the exit state of the executed task
	 */
	@Override
	public void taskEnded(int exitState) {
		// Build the notification for the finished task, then run the next one
		Runnable taskEndedRunnable = null;

		// Dispatches on job type. LinkSet and ApplyCommandJob report non-incremental results,
		// while the pin, pin-group and network jobs pass their own incremental flag. The two
		// validation jobs use the dialog-based handler, and the list and file jobs go to the
		// failure-listener handler. A job of any other type gets no notifier.
		if ((currentTask instanceof LinkSet)
           || (currentTask instanceof ApplyCommandJob)) {
			taskEndedRunnable =
				resultForExecution(exitState, false);
		} else if (currentTask instanceof XdcReapplyJob) {
			taskEndedRunnable = resultForSimpleTask(exitState, false);
		} else if (currentTask instanceof PackagePinJob) {
			taskEndedRunnable =
				resultForExecution(exitState, ((PackagePinJob) currentTask)
						.isIncremental());
		} else if (currentTask instanceof AddrNetwork) {
			taskEndedRunnable =
				resultForExecution(exitState, ((AddrNetwork) currentTask).isIncremental());
		} else if (currentTask instanceof PinGroup) {
			taskEndedRunnable =
				resultForExecution(exitState, ((PinGroup) currentTask).isIncremental());
		} else if ((currentTask instanceof ValidateAllCommands)
				|| (currentTask instanceof ValidateSelectedCommands)) {
			taskEndedRunnable = resultForCurrentTask(exitState);
		} else if (currentTask instanceof ApplyCommandListJob) {
			taskEndedRunnable = resultForValidation(exitState, false);
		} else if (currentTask instanceof ApplyConstraintFileJob) {
			taskEndedRunnable = resultForValidation(exitState, false);
		}

		if (pendingTasks.peek() == currentTask)
			pendingTasks.poll();
		// Reset again here so the queue is idle even when no branch above matched the job type.
		currentTask = null;
		setAdjusting(false);

		// The notifier runs only after the queue is idle, so a listener that calls clearQueue or
		// queues new jobs sees adjusting as false. execute then starts whatever is at the head,
		// including jobs a listener just added.
		if (taskEndedRunnable != null)
			taskEndedRunnable.run();
		execute();
	}

	/**
	 * Result handler for the command-list and constraint-file jobs; it reports only to failure
	 * listeners. On failure it empties the queue and notifies only when a failed command was
	 * recorded. On CANCELLED it shows a dialog and empties the queue. On DONE it notifies only
	 * when a failure listener exists and drops the finished head.
	 */
	private Runnable resultForValidation(int exitState, boolean isMapping) {
		Runnable taskEndedRunnable = null;
		// hasErrors is checked whatever the exit state, so a job that ended DONE but reports
		// errors still takes this branch.
		if (exitState == TaskStatus.FAILED || currentTask.hasErrors()) {
			ArrayList<Constraint> failedCommands = currentTask.getFailedCommands();
			// A null or empty list gives null, so a failure with no recorded command clears the
			// queue without any notifier.
			Constraint firstCommand = (failedCommands == null || failedCommands.size() <= 0) ? null
					: failedCommands.get(0);

			boolean isSilentMode = currentTask.isSilent();
			// Stop processing
			if (currentTask.hasErrors() && (firstCommand != null)) {

				// Notify the failure listeners
				taskEndedRunnable = new NotifyFailureListeners(
						this, isSilentMode);
			}
			// Drops the failed head together with every job queued after it.
			pendingTasks.clear();

		} else if (exitState == TaskStatus.CANCELLED) {
			// Stop processing
			String taskTitle = currentTask.getTitle();
			taskEndedRunnable = new NotifyExecutionCancelled(this, taskTitle);
			pendingTasks.clear();
		} else if (exitState == TaskStatus.DONE) {
			if (failureListeners != null && failureListeners.size() > 0) {

				boolean isSilentMode = currentTask.isSilent();
				taskEndedRunnable = new NotifyExecutionDone(
						this, isSilentMode);
			}

			// Move on to next command
			if (pendingTasks.peek() == currentTask) {
				pendingTasks.poll();
			}
		}
		currentTask = null;
		setAdjusting(false);
		return taskEndedRunnable;
	}

	/**
	 * Handler for LinkSet, ApplyCommandJob and the pin, pin-group and network jobs; it reports to
	 * task listeners. On failure it passes the first failed command. On cancel it shows a dialog.
	 * On success it sends a notifier carrying isIncremental and the job's silent flag.
	 */
	private Runnable resultForExecution(int exitState, boolean isIncremental) {
		Runnable taskEndedRunnable = null;

		if (exitState == TaskStatus.FAILED || currentTask.hasErrors()) {
			ArrayList<Constraint> failedCommands = currentTask.getFailedCommands();
			 Constraint firstCommand = (failedCommands == null || failedCommands.size() <= 0) ? null
					: failedCommands.get(0);

			boolean isSilentMode = currentTask.isSilent();
			// Stop processing
			if (currentTask.hasErrors() && (firstCommand != null)) {

				// Notify all listeners of the first failed command
				taskEndedRunnable = new NotifyCommandFailed(
              this, firstCommand, isSilentMode);
			}
			// Any failure stops the queue: the failed head and every later job are dropped.
			pendingTasks.clear();

		} else if (exitState == TaskStatus.CANCELLED) {
			// Stop processing
			String taskTitle = currentTask.getTitle();
			taskEndedRunnable = new CommandCancelledNotifier(this, taskTitle);
			pendingTasks.clear();
		} else if (exitState == TaskStatus.DONE) {
			if (taskListeners != null && taskListeners.size() > 0) {

				boolean isSilentMode = currentTask.isSilent();
				// Created only when a task listener is registered; with none, success ends with no
				// notifier and the queue just moves on.
				taskEndedRunnable = new ListenerStateNotifier(
						this, isIncremental, isSilentMode);
			}

			// Move on to next command
			if (pendingTasks.peek() == currentTask) {
				pendingTasks.poll();
			}
		}
		currentTask = null;
		setAdjusting(false);
		return taskEndedRunnable;
	}

	/**
	 * Handler for the reapply job. A failure clears the queue with no message at all, and a cancel
	 * shows a dialog. Success notifies task listeners with the incremental flag, which taskEnded
	 * always passes as false.
	 */
	private Runnable resultForSimpleTask(int exitState, boolean incremental) {
		Runnable taskEndedRunnable = null;

		if (exitState == TaskStatus.FAILED || currentTask.hasErrors()) {

			// Clear rest of queue
			pendingTasks.clear();

		} else if (exitState == TaskStatus.CANCELLED) {
			// Stop processing
			String taskTitle = currentTask.getTitle();
			taskEndedRunnable = new ReapplyCancelledNotifier(this, taskTitle);
			pendingTasks.clear();

		} else if (exitState == TaskStatus.DONE) {
			if (taskListeners != null && taskListeners.size() > 0) {
				taskEndedRunnable = new ListenerFlagNotifier(
						this, incremental);
			}

			// Move on to next command
			if (pendingTasks.peek() == currentTask) {
				pendingTasks.poll();
			}
		}
		currentTask = null;
		setAdjusting(false);
		return taskEndedRunnable;
	}

	/**
	 * Handler for the two validation jobs. Only the FAILED exit state counts as failure here;
	 * hasErrors only decides whether a failure is reported to listeners. On DONE a completion
	 * notifier is always returned, and the queue carries on only while the job still reports
	 * isRunning; otherwise everything queued is dropped.
	 */
	private Runnable resultForCurrentTask(int exitState) {
		Runnable taskEndedRunnable = null;

		if (exitState == TaskStatus.FAILED) {

			ArrayList<Constraint> failedCommands = currentTask.getFailedCommands();
			Constraint firstFailure = (failedCommands == null || failedCommands.size() <= 0) ? null
					: failedCommands.get(0);

			if (currentTask.hasErrors() && (firstFailure != null)) {
				taskEndedRunnable = new ListenerItemNotifier(this,
                firstFailure);
			}

			// Validation is finished
			pendingTasks.clear();
		} else if (exitState == TaskStatus.CANCELLED) {
			String taskTitle = currentTask.getTitle();
			taskEndedRunnable = new NotifyCancelled(this, taskTitle);
			pendingTasks.clear();
		} else if (exitState == TaskStatus.DONE) {

			// The cast holds because taskEnded sends only ValidateAllCommands and
			// ValidateSelectedCommands here, and both extend ValidationJob.
			ValidationJob theTask = ((ValidationJob) currentTask);

			taskEndedRunnable = new NotifyCompleted(this, theTask);

			if (theTask.isRunning()) {
				// Continue the queue
				if (pendingTasks.peek() == currentTask)
					pendingTasks.poll(); // consume this task.
			} else
				pendingTasks.clear();
		}
		currentTask = null;
		setAdjusting(false);
		return taskEndedRunnable;
	}
}
