/*
 * Shows the ports view in the current perspective, then refreshes the tool windows.
 */
package ui.views.packageview;

import ui.views.ViewType;

/**
 * Shows the ports view.
 */
class ShowPortsView implements Runnable {

    @Override
    public void run() {
        ViewTestDriver.getAppWindow().getLayoutManager()
            .getPerspective()
            .showView(ViewType.PORTS);
        ViewTestDriver.getAppWindow().getToolWindows()
            .refresh();
    }

//------------------------------------------------------------------
}
