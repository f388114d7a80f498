/*
 * Action listener that, on any event, asks the owning toolbar's window views to clear their recent
 * IP locations.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearIpLocationsListener implements ActionListener {
    final MainToolbar toolbar;

    ClearIpLocationsListener(MainToolbar mainToolbarMgr) {
        toolbar = mainToolbarMgr;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        toolbar.context.getViews().clearRecentIpLocations();
    }
}
