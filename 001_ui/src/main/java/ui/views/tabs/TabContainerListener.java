/*
 * Container listener that updates the trailing component and the tab buttons when tabs are added
 * to or removed from a pane.
 */
package ui.views.tabs;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.SwingUtilities;

class TabContainerListener implements ContainerListener {
	final TabButtons tabButtons;
	final JideTabbedPane tabPane;
	final TabbedPaneSetup owner;

	TabContainerListener(TabbedPaneSetup owner, TabButtons tabButtons,
			JideTabbedPane tabPane) {
		this.owner=owner;
		this.tabButtons=tabButtons;
		this.tabPane=tabPane;
		}

	public void componentAdded(ContainerEvent e) {
		if(owner.workspace.isDead())
			return;
		// Visibility is updated at once, and the button refresh is deferred to the event queue.
		owner.setTrailingVisible(tabButtons, tabPane);
		SwingUtilities.invokeLater(new ContainerAddedRunnable(this));
		// Only additions notify the workspace through tabPaneChanged; removals update the buttons
		// alone.
		owner.workspace.tabPaneChanged(tabPane);
	}

	public void componentRemoved(ContainerEvent e) {
		// Events that arrive after the workspace is dead are ignored.
		if(owner.workspace.isDead())
			return;
		owner.setTrailingVisible(tabButtons, tabPane);
		SwingUtilities.invokeLater(new ContainerRemovedRunnable(this));
	}

}
