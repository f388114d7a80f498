/*
 * Presents the report view's sections with a horizontal toolbar that holds Previous and Next
 * actions, each with this navigator as listener. createToolBar builds the toolbar for the
 * suggestions results view type and loads the report's sections through setSection before
 * returning it.
 */
package ui.views.suggestions;

import java.awt.event.ActionListener;

import javax.swing.JToolBar;

import ui.frmwork.resources.Resource;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;
import ui.views.ViewType;

class SectionNavigator extends ViewPresenter implements ActionListener {
	final SuggestionsReportView view;

	public SectionNavigator(SuggestionsReportView view, TreeViewBase view1, TreeModel2 container) {
		super(view1, container);
		this.view = view;
    }

	@Override
	protected Toolbar createToolBar() {
		toolBar = new Toolbar(ViewType.QOR_SUGGESTIONS_RESULTS, getOwner().getFloorplanView());
		toolBar.setOrientation(JToolBar.HORIZONTAL);
		setSection(view.getSections());
		return toolBar;
	}

	@Override
	protected void addButtons(String groupName) {
		toolBar.addAction("previousview", "Previous", (Resource) null, this, this, groupName);
		toolBar.addAction("nextview", "Next", (Resource) null, this, this, groupName);
	}
}
