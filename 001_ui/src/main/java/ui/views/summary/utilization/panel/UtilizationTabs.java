/*
 * Tab pane holding the gadget's post-synthesis and post-implementation summary tabs, and reporting
 * the shared default insets in place of its own.
 */
package ui.views.summary.utilization.panel;

import java.awt.Insets;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class UtilizationTabs extends TabbedPane {
    final UtilizationGadget owner;

    UtilizationTabs(final UtilizationGadget owner, Resource resource) {
        super(resource);
        this.owner =  owner;
    }

    @Override
    public Insets getInsets() {
        return SwingUtils.getDefaultInsets();
    }
}
