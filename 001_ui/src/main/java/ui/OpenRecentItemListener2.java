/*
 * Action listener that opens, through the toolbar window's views, the file named by its menu
 * item's current text when the item fires.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.MenuItem;

class OpenRecentItemListener2 implements ActionListener {
    final MenuItem item;

    final MainToolbar toolbar;

    OpenRecentItemListener2(MainToolbar mainToolbarMgr, MenuItem menuItem) {
        toolbar = mainToolbarMgr;
        item = menuItem;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        toolbar.context.getViews().openFile(item.getText());
    }
}
