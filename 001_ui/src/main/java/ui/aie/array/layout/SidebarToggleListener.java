/*
 * Flips the panel's sidebar between collapsed and expanded on each click of the sidebar button,
 * and does nothing while the panel has no sidebar.
 */
package ui.aie.array.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SidebarToggleListener implements ActionListener {

    final ArrayViewPanel panel;

    SidebarToggleListener(ArrayViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (panel.sidebar != null) {
            panel.sidebar.setCollapsed(!panel.sidebar.isCollapsed());
        }
    }
}
