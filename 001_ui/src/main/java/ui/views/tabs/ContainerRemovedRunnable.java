/*
 * Deferred task that updates the listener's tab buttons once a tab has been removed.
 */
package ui.views.tabs;

class ContainerRemovedRunnable implements Runnable {
	final TabContainerListener listener;
	
	ContainerRemovedRunnable(TabContainerListener tabContainerListener) {
		listener=tabContainerListener;
	}

	public void run() {
		listener.tabButtons.updateButtons();
	}
}
