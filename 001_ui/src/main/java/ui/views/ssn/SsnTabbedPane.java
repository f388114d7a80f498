/*
 * Tabbed pane for SSN result tabs that passes title changes on to its results view. Each tab is
 * drawn with an opaque pane and shows its close button on mouse-over.
 */
package ui.views.ssn;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.tabs.TabListener;
import ui.utils.swing.tabs.TabbedPaneBase;
import ui.views.ContentView;

class SsnTabbedPane extends TabbedPaneBase {
    final SsnResultsView outer;

    SsnTabbedPane(SsnResultsView outer, ContentView host,
            TabListener tp, Resource resource) {
        super(host, tp, resource);
        this.outer = outer;
    }

    @Override
    protected void onTitleChanged() {
        outer.updateTitle();
    }

    @Override
    protected void decorateTab(JideTabbedPane pane, int ix, boolean isTable) {
        super.decorateTab(pane, ix, isTable);
        pane.setOpaque(true);
        pane.setShowCloseButtonOnMouseOver(true);
    }
}
