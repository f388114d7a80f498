/*
 * Deferred task that refreshes the listener's tab buttons against its tab pane once a tab has been
 * added.
 */
package ui.views.tabs;

class ContainerAddedRunnable implements Runnable {
	final TabContainerListener listener;
	
	ContainerAddedRunnable(TabContainerListener tabContainerListener) {
		listener=tabContainerListener;
	}

	public void run() {
		listener.tabButtons.refresh(listener.tabPane);
	}
}
