package ui.views.commands;

import ui.views.flow.ViewOpener;

/**
 * Opens the command's stage once the user has agreed to leave the project manager.
 */
class OpenAfterPrompt implements Runnable {
	final ViewTaskCommand owner;

	OpenAfterPrompt(ViewTaskCommand command) {
		owner = command;
	}

	@Override
	public void run() {
		// host and taskId are read when this runs, not when it is made.
		new ViewOpener( owner.host ).open( owner.taskId );
	}
}
