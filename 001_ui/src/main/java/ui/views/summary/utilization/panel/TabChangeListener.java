/*
 * Keeps the gadget's decorated title matched to the tab pane: each selection change sets the title
 * to the display title of the tab now selected.
 */
package ui.views.summary.utilization.panel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.tabs.TabbedPane;

class TabChangeListener implements ChangeListener {
    final TabbedPane tabs;
    final UtilizationGadget owner;

    TabChangeListener(final UtilizationGadget owner, final TabbedPane tabs) {
        this.owner = owner;
        this.tabs = tabs;
    }

    @Override
    public void stateChanged(final ChangeEvent e) {
        owner.setDecoratedTitle(tabs.getDisplayTitleAt(tabs.getSelectedIndex()));
    }
}
