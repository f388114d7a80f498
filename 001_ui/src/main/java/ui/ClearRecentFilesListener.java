package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearRecentFilesListener implements ActionListener {
    /** The toolbar or menu bar whose Clear List entry this is. */
    final Object source;

    ClearRecentFilesListener(Object source) {
        this.source = source;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        PlanAhead.getInstance().getErrorMonitor().clearRecentFiles();
    }
}
