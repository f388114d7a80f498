package ui.utils;

import ui.frmwork.Task;
import ui.views.workspace.DialogOwner;

/**
 * A task started from a dialog (the app store, for one) whose progress shows in the task runner's
 * dialog over that owner. Subclasses give the title and message and do their work in execute,
 * after calling this one; the task is finished once its progress reaches 100.
 */
public abstract class DialogProgressTask implements Task {

	protected final DialogOwner owner;
	/**
	 * -1 until execute runs, so a task not yet started is not finished. Volatile, as the worker
	 * thread sets it and others read it.
	 */
	private volatile int progress = -1;

	protected DialogProgressTask(DialogOwner owner) {
		this.owner = owner;
	}

	public DialogOwner getOwner() {
		return owner;
	}

	@Override
	public boolean isAvailable() {
		// Without an owner there is no dialog to show progress over.
		return owner != null;
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	/** Marks the task as started. */
	@Override
	public void execute() {
		progress = 0;
	}

	@Override
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}

	@Override
	public boolean isFinished() {
		// Any value of 100 or more counts as done.
		return progress >= 100;
	}
}
