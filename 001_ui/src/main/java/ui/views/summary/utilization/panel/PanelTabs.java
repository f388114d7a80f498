/*
 * Tab pane that switches a utilization panel between its graph and table views, and reports the
 * shared default insets in place of its own.
 */
package ui.views.summary.utilization.panel;

import java.awt.Insets;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class PanelTabs extends TabbedPane {
    final UtilizationPanel owner;

    PanelTabs(final UtilizationPanel owner, Resource resource) {
        super(resource);
        this.owner =  owner;
    }

    @Override
    public Insets getInsets() {
        return SwingUtils.getDefaultInsets();
    }
}
