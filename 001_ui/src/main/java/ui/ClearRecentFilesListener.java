package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearRecentFilesListener implements ActionListener {
    final MainToolbar toolbar;

    ClearRecentFilesListener(MainToolbar mainToolbarMgr) {
        toolbar = mainToolbarMgr;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        PlanAhead.getInstance().getErrorMonitor().clearRecentFiles();
    }
}
