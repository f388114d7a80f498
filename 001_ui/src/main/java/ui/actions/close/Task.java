package ui.actions.close;

import ui.frmwork.BackgroundTask;

/**
 * A task of the close commands: a title and a description that the task runner shows while it
 * runs, and the number of steps it takes (none: the runner shows it as busy, without a share done).
 */
abstract class Task extends BackgroundTask {

	/** The line that the runner shows under the title. */
	private final String description;

	/** The number of steps of the task; 0 when it can not tell. */
	private final int steps;

	/**
	 * A steps of 0 or less makes the task indeterminate.
	 */
	Task(String title, String description, int steps) {
		super(title);
		this.description = description;
		this.steps = steps;
	}

	@Override
	public String getTaskMessage() {
		return description;
	}

	/** The number of steps of the task. */
	public int getSteps() {
		return steps;
	}

	/** A task that tells its steps shows how far it is. */
	@Override
	public boolean isIndeterminate() {
		// Zero and negative counts both mean busy: with steps 0 the runner shows a busy bar, and
		// with steps 5 it shows progress.
		return steps <= 0;
	}
}
