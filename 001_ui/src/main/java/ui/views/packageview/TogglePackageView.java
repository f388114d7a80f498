/*
 * Opens the package view by running the PACKAGE_VIEW command when none exists, and otherwise
 * selects the existing one; it never closes the view, so repeated runs leave it open and selected.
 */
package ui.views.packageview;

import ui.frmwork.CommandId;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * Runnable that opens the package view if it does not exist yet.
 */
class TogglePackageView implements Runnable {

    @Override
    public void run() {
        final ReportView packageView = ViewTestDriver.getAppWindow().getViewContainer()
            .findView(ViewType.PACKAGE);
        if (packageView == null) {
            ViewTestDriver.getAppWindow().getCommand(CommandId.PACKAGE_VIEW)
                .execute();
        } else {
            ViewTestDriver.getAppWindow().getViewContainer().selectView(packageView);
        }
    }

//------------------------------------------------------------------
}
