/*
 * Presents the summary tree view with a toolbar built for the profile summary report type and
 * hosted on the view base's host, setting the caption and layout when the toolbar is created.
 */
package ui.profile.summary;

import ui.report.kind.DocType;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;

class SummaryReportView extends ViewPresenter {
    final SummaryTreeView owner;

    public SummaryReportView(SummaryTreeView view, TreeViewBase treeView, TreeModel2 treeModel) {
        super(treeView, treeModel);
        owner = view;
    }

    @Override
    protected Toolbar createToolBar() {
        this.toolBar = new Toolbar(DocType.PROFILE_SUMMARY_REPORT, this.getViewBase().getHost());
        this.toolBar.setOrientation(0);
        this.setCaption(DocType.PROFILE_SUMMARY_REPORT.getCaption());
        this.configureLayout();
        return this.toolBar;
    }
}
