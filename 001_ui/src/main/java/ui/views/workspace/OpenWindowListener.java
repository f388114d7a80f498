/*
 * Opens the workspace's project in a new frame from the banner's context menu and shows the
 * banner's stage there, with a wait cursor on the menu item meanwhile.
 */
package ui.views.workspace;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.PlanAhead;
import ui.actions3.MenuItem;
import ui.utils.swing.SwingUtils;

class OpenWindowListener implements ActionListener {
    final TaskBanner banner;

    OpenWindowListener(TaskBanner banner) {
        this.banner = banner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The event source must be a MenuItem; showContextMenu attaches this listener only to one.
        MenuItem menu = (MenuItem) event.getSource();
        Cursor restoreCursor = menu.getCursor();
        SwingUtils.setWaitCursor(menu);
        menu.repaint();


        PlanAhead.getInstance()
                .openFrame(banner.workspace.getProject())
                .getViewOfActiveFrame()
                .showStage(banner.flowType);
        menu.setCursor(restoreCursor);
    }
}
