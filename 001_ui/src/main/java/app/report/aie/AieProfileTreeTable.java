/*
 * Presents the profile panel's tree view and keeps a reference to the panel that owns it. It
 * builds a horizontal toolbar for the AI Engine profile report, sets that report's caption and
 * lays out the view.
 */
package app.report.aie;

import javax.swing.SwingConstants;

import ui.report.kind.DocType;
import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;
import ui.utils.swing.toolbar.Toolbar;

class AieProfileTreeTable extends ViewPresenter {

	final AieProfileReportPanel owner;

	AieProfileTreeTable(AieProfileReportPanel contentsPanel,	TreeViewBase view, TreeModel2 model) {
		super(view, model);
		owner = contentsPanel;
	}

	@Override
	protected Toolbar createToolBar() {
		toolBar = new Toolbar(DocType.AIE_PROFILE_REPORT, getViewBase().getHost());
		toolBar.setOrientation(SwingConstants.HORIZONTAL);
		setCaption(DocType.AIE_PROFILE_REPORT.getCaption());
		configureLayout();
		return toolBar;
	}

}
