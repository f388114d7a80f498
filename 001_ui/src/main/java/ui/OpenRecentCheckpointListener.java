package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.workspace.DialogOwner;

/**
 * Opens the recent checkpoint of the toolbar's Open menu. The listener keeps the full path, since
 * the item's label may be clipped in the middle.
 */
class OpenRecentCheckpointListener implements ActionListener {
    final MainToolbar toolbar;

    final DialogOwner views;

    final String path;

    OpenRecentCheckpointListener(MainToolbar mainToolbarMgr, DialogOwner views, String path) {
        toolbar = mainToolbarMgr;
        this.views = views;
        this.path = path;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The path comes from construction rather than the label, so the label may be clipped
        // freely.
        views.openFile(path);
    }
}
