/*
 * Scrolls the ports table so the given port's row is visible, after expanding every tree row and
 * focusing the table.
 */
package ui.views.packageview;

import ui.data.signal.SignalTree;
import ui.views.ViewType;
import ui.views.ports.TreeViewModel;

/**
 * Expands the ports view and scrolls the given port into view.
 */
class ScrollToPort implements Runnable {

    private String portName;

    ScrollToPort(final String portName) {
        this.portName = portName;
    }

    @Override
    public void run() {
        final TreeViewModel table = (TreeViewModel)
            ViewTestDriver.findDisplayedComponent(ViewType.PORTS, TreeViewModel.class);
        // Expanding first means the row index is looked up in the fully expanded table.
        table.expandAll();
        final SignalTree signalTree = ViewTestDriver.getAppWindow().getDesign().getSignalTree();
        ViewTestDriver.getAppWindow().getFocusManager()
            .focus(table);
        final int row = table.getRowIndex(signalTree.getSignal(portName));
        table.getTable().scrollRowToVisible(row);
    }

}
