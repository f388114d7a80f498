/*
 * Runnable queued through invokeLater by the panel's selectNode; when run, it opens the selected
 * report file node.
 */
package ui.navigator.tree;

import ui.tree.nodes.FileNodeBase;

class ReportSelectTask implements Runnable {
    final FileNodeBase report;
    final ReportNavigatorPanel panel;

    ReportSelectTask(ReportNavigatorPanel panel, FileNodeBase report) {
        this.panel = panel;
        this.report = report;
    }

    @Override
    public void run() {
        report.open();
    }
}
