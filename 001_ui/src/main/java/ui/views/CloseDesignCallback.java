package ui.views;

class CloseDesignCallback implements Runnable {
	final CloseDesignAction action;
	/** The view whose design closes; the action's owner when the callback has an action. */
	final ProjectView view;
	CloseDesignCallback(CloseDesignAction action) {
		this.action = action;
		this.view = action.owner;
	}
	CloseDesignCallback(ProjectView view) {
		this.action = null;
		this.view = view;
	}
	public void run() {
		// Runs reloadDesignAsync once the close prompt has been confirmed.
		view.reloadDesignAsync();
	}

}
