/*
 * Menu action that uses the clicked item's action command as the key for the navigator's dashboard
 * lookup, then shows the dashboard it finds.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.tabs.ViewManager;

class ViewSelectListener implements ActionListener {

    final HardwareMenu owner;

    ViewSelectListener(HardwareMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        String actionCommand = evt.getActionCommand();
        final DashboardInfo childView = owner.toolkit
                .getNavigator().findDashboard(actionCommand);
        // An action command that matches no dashboard leaves the click without effect.
        if (childView != null) {
            owner.toolkit.getNavigator().showDashboard(childView);
        }

    }
}
