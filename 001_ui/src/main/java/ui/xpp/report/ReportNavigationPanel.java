/*
 * Navigation presenter for ReportTab's tree. Building its toolbar also refreshes the tree, with
 * the refresh placed between beginFlow and endFlow using the key that
 * ReportTab.getFlowNavigableKey returns.
 */
package ui.xpp.report;

import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ViewType;

class ReportNavigationPanel extends ViewPresenter
{

	final ReportTab reportTab;

	public ReportNavigationPanel(ReportTab reportTab, TreeViewBase treeBase, TreeModel2 treeModel)
	{
		super(treeBase, treeModel);
		this.reportTab = reportTab;
	}

	@Override
	protected Toolbar createToolBar()
	{
		toolBar = new Toolbar(ViewType.XPP_VIEW, getTreeModel().getContext());
		toolBar.setOrientation(0);
		String key = reportTab.getFlowNavigableKey();
		// The key is read once and reused, which keeps beginFlow and endFlow paired on the same
		// value.
		beginFlow(key);
		refreshTree();
		endFlow(key);
		return toolBar;
	}

}
