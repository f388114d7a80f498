/*
 * Deferred task that refreshes the change listener's tab buttons against its tab pane.
 */
package ui.views.tabs;

class TabRefreshRunnable implements Runnable {
	final TabChangeListener listener;
	
	TabRefreshRunnable(TabChangeListener tabChangeListener) {
		listener=tabChangeListener;
	}

	public void run() {
		listener.tabButtons.refresh(listener.tabPane);
	}
}
