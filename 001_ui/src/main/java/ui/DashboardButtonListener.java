package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.frmwork.CommandId;
import ui.views.ContentView;

/**
 * Drops the hardware dashboard commands down under the toolbar's dashboard button, the same
 * commands as the Window menu's Hardware Dashboards submenu, run in the active view.
 */
class DashboardButtonListener implements ActionListener {
    final MainToolbar toolbar;

    final JButton button;

    DashboardButtonListener(MainToolbar mainToolbarMgr, JButton button) {
        toolbar = mainToolbarMgr;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The view is read at each click, so the commands act in whichever view is active then.
        ContentView view = toolbar.getActiveView();
        JPopupMenu popup = new JPopupMenu();
        popup.add(new MenuItem(CommandId.NEW_HARDWARE_DASHBOARD, view));
        popup.add(new MenuItem(CommandId.RESET_HARDWARE_DASHBOARDS, view));
        popup.add(new MenuItem(CommandId.CLOSE_HARDWARE_DASHBOARDS, view));
        // Placed at y = the button's height, so the popup drops below the button instead of
        // covering it.
        popup.show(button, 0, button.getHeight());
    }
}
