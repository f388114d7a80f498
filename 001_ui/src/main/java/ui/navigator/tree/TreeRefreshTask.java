/*
 * Event-thread task that drops the tree's cached cell sizes, then revalidates and repaints so rows
 * are measured again; it does nothing before the tree exists.
 */
package ui.navigator.tree;

class TreeRefreshTask implements Runnable {
    final ReportNavigatorPanel panel;

    TreeRefreshTask(ReportNavigatorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.tree != null) {
            panel.tree.invalidateCellSizeCache();
            panel.tree.revalidate();
            panel.tree.repaint();
        }
    }
}
