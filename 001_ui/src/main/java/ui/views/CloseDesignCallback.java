package ui.views;

class CloseDesignCallback implements Runnable {
	final CloseDesignAction action;
	CloseDesignCallback(CloseDesignAction action) {
		this.action = action;
	}
	public void run() {
		// Runs reloadDesignAsync once the close prompt has been confirmed.
		action.owner.reloadDesignAsync();
	}

}
