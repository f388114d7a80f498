/*
 * Retitles the view's frame whenever a component is added to or removed from its tab pane.
 */
package ui.views;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.SwingUtilities;

import ui.utils.swing.tabs.TabbedPane;

/**
 * Container listener that keeps title in sync with tab add/remove lifecycle.
 */
class TabContainerListener implements ContainerListener {

    final ReportView        view;
    final TabbedPane tabs;

    TabContainerListener(ReportView view, TabbedPane tabs) {
        this.view = view;
        this.tabs = tabs;
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        TabbedPane temp = tabs;
        // The update waits for a later turn of the event queue, so the title is read once the add
        // has been fully handled rather than partway through it.
        SwingUtilities.invokeLater( () -> {
            view.updateTitleWithTab(temp);
        });
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
        TabbedPane temp = tabs;
        // After the selected tab is removed the index can be negative, which leaves just the
        // view's own title.
        SwingUtilities.invokeLater( () -> {
            view.updateTitleWithTab(temp);
        });
    }
}
