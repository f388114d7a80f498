/*
 * Retitles the view's frame when the tab pane fires indexForTitle. bindTabPane registers this
 * listener for that one property, alongside the change and container listeners.
 */
package ui.views;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.utils.swing.tabs.TabbedPane;

/**
 * Property listener that updates title when displayed tab index changes.
 */
class TabIndexListener implements PropertyChangeListener {

    final ReportView        view;
    final TabbedPane tabs;

    TabIndexListener(ReportView view, TabbedPane tabs) {
        this.view = view;
        this.tabs = tabs;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        view.updateTitleWithTab(tabs);
    }
}
