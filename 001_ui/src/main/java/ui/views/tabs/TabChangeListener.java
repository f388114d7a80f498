/*
 * Change listener that keeps the tab buttons in step when the selected tab changes, and notifies
 * the workspace in analyzer mode.
 */
package ui.views.tabs;

import com.jidesoft.swing.JideTabbedPane;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.analyzer.config.AppContext2;
import ui.utils.AppEnvironment;

class TabChangeListener implements ChangeListener {
	final TabButtons tabButtons;
	final JideTabbedPane tabPane;
	final TabbedPaneSetup owner;

	TabChangeListener(TabbedPaneSetup tabbedPaneSetup, TabButtons tabButtons, JideTabbedPane tabbedPane) {
		owner=tabbedPaneSetup;
		this.tabButtons=tabButtons;
		tabPane=tabbedPane;
	}

	public void stateChanged(ChangeEvent e) {
		// Once the workspace is dead, no refresh or notification happens.
		if(owner.workspace.isDead())
			return;
		owner.setTrailingVisible(tabButtons, tabPane);
		// The button refresh is deferred to a later event-queue turn, after the current change has
		// been handled.
		SwingUtilities.invokeLater(new TabRefreshRunnable(this));
		// Only in analyzer mode are the document view and the workspace told about the change.
		if(AppEnvironment.isAnalyzerMode()) {
			AppContext2.refreshDocumentView(owner.workspace.docPane);
			owner.workspace.tabPaneChanged(tabPane);
		}
	}
}
