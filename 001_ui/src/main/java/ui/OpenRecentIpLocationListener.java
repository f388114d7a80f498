package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.MenuItem;

/**
 * Opens the recent IP location whose path is the text of the toolbar's menu item, in the tab that
 * is current when the item is chosen.
 */
class OpenRecentIpLocationListener implements ActionListener {
    final MenuItem item;

    final MainToolbar toolbar;

    OpenRecentIpLocationListener(MainToolbar mainToolbarMgr, MenuItem menuItem) {
        toolbar = mainToolbarMgr;
        item = menuItem;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The tab is looked up at click time; with no current tab the choice is ignored.
        PlanAheadBaseTab tab = toolbar.context.getCurrentView();
        if (tab != null) {
            // The item's text is the path, so this label must never be shortened for display.
            tab.openIpLocation(item.getText());
        }
    }
}
