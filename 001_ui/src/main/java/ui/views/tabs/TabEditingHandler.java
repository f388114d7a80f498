/*
 * Forwards tab title editing events from a tab pane to the workspace's rename hooks, passing the
 * ReportView at the edited tab with its old and new titles.
 */
package ui.views.tabs;

import com.jidesoft.document.TdiGroup;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.TabEditingEvent;
import com.jidesoft.swing.TabEditingListener;

import ui.views.ReportView;

class TabEditingHandler implements TabEditingListener {
	final JideTabbedPane tabPane;
	final ViewPaneHost workspace;

	TabEditingHandler(ViewPaneHost tabbedDocumentGroup, JideTabbedPane tabbedPane) {
		workspace=tabbedDocumentGroup;
		// The pane must also be a TdiGroup, because every handler casts it to one.
		tabPane = tabbedPane;
	}

	public void editingCanceled(TabEditingEvent e) {
    	// The document at the event's tab index must be a ReportView, or the cast throws
    	// ClassCastException.
    	workspace.onTabRenameCanceled((ReportView)((TdiGroup)tabPane).getDocumentAt(e.getTabIndex()), e.getOldTitle(), e.getNewTitle());
	}

	public void editingStarted(TabEditingEvent e) {
    	workspace.onTabRenameStarted((ReportView)((TdiGroup)tabPane).getDocumentAt(e.getTabIndex()), e.getOldTitle(), e.getNewTitle());
	}

	public void editingStopped(TabEditingEvent e) {
		// Only the stop hook also receives the pane and the tab index.
		workspace.onTabRenameStopped(tabPane,e.getTabIndex(), (ReportView)((TdiGroup)tabPane).getDocumentAt(e.getTabIndex()), e.getOldTitle(), e.getNewTitle());
	}
}
