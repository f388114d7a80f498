package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The close button of a file view's path header: hides the header.
 */
class CloseHeaderListener implements ActionListener {

    final FileViewPanel panel;

    CloseHeaderListener(FileViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The button only hides. Toggling an already hidden header would show it again.
        if (panel.headerPanel.isVisible()) {
            panel.toggleHeaderVisibility();
        }
    }
}
