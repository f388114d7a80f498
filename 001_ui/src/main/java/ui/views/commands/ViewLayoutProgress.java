/*
 * Task wrapper that applies the owning command's layout when executed and shows the layout name as
 * both title and message. Its progress is indeterminate, it cannot be cancelled, and setProgress
 * ignores its value.
 */
package ui.views.commands;

import ui.frmwork.Task;

class ViewLayoutProgress implements Task {

	final ViewLayoutCommand owner;

	ViewLayoutProgress(ViewLayoutCommand command) {
		owner = command;
	}

	@Override
	public String getTitle() {
		return owner.layoutName;
	}

	@Override
	public String getMessage() {
		return owner.layoutName;
	}

	@Override
	public boolean isCancellable() {
		return false;
	}

	@Override
	public void execute() {
		owner.applyLayout();
	}

	@Override
	public void setProgress(int value) {
		return;
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

}
