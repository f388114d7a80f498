/*
 * Indeterminate task that waits up to timeoutSeconds in one-second sleeps. Any call to setProgress
 * sets the cancel flag, which ends the wait after the current sleep.
 */
package ui.utils;

import ui.frmwork.Task;

class ProgressTask implements Task {
	final String title;
	final String description;
	final int timeoutSeconds;
	private boolean cancelled;

	ProgressTask(String title, String description, int timeoutSeconds) {
		this.title = title;
		this.description = description;
		this.timeoutSeconds = timeoutSeconds;
		cancelled = false;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getMessage() {
		return description;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public void execute() {
		for (int v = 0; (v < timeoutSeconds) && !cancelled; ++v) {
			EventDispatcher.sleep(1000);
		}
	}

	@Override
	public void setProgress(int progress) {
		cancelled = true;
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		// Reports finished from the start, whatever execute is doing.
		return true;
	}
}
