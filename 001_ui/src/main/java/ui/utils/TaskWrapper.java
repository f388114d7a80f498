package ui.utils;

import ui.frmwork.Task;
import ui.project.Project2;

/**
 * Runs a {@link ProjectFunction} as a task of a task runner: the function is applied to the
 * project and the argument when the task executes, under the title and message given, which the
 * progress dialog shows. The result is kept for the caller.
 *
 * @param <A> the argument of the function
 * @param <R> its result
 */
public class TaskWrapper<A, R> implements Task {

	private final ProjectFunction<A, R> function;
	private final A argument;
	private final Project2 project;
	private final String title;
	private final String message;
	/**
	 * Volatile because the progress dialog reads progress and the finished flag from another
	 * thread than the one that runs execute.
	 */
	private volatile int progress;
	private volatile boolean finished;
	private R result;

	public TaskWrapper(ProjectFunction<A, R> function, A argument, Project2 project, String title, String message) {
		this.function = function;
		this.argument = argument;
		this.project = project;
		this.title = title;
		this.message = message;
	}

	@Override
	public boolean isAvailable() {
		// With no function there is nothing to apply, and execute would fail.
		return function != null;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}

	@Override
	public boolean isIndeterminate() {
		// No steps are counted, so the dialog shows a running bar, not a share.
		return true;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void execute() {
		try {
			result = function.apply(project, argument);
		} finally {
			// Set in finally, so the task counts as finished even when the function throws; the
			// result then stays null.
			finished = true;
		}
	}

	/** What the function gave; null before the task has run. */
	public R getResult() {
		return result;
	}
}
