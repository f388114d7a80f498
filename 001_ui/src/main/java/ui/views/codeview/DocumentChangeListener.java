/*
 * Turns every insert, remove or attribute change in a CodeView's document into a call to that
 * view's refreshState, run later on the Swing event thread.
 */
package ui.views.codeview;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    final CodeView pane;

    DocumentChangeListener(CodeView pane) {
        this.pane = pane;
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
        scheduleRefresh();
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        scheduleRefresh();
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
        scheduleRefresh();
    }

    // Coalesces bursts of document events into a single refresh on the EDT
    private void scheduleRefresh() {
        if (!pane.suppressed) {
            // The flag is set before the task is posted, so any further events that arrive before
            // the task runs add no second task.
            pane.suppressed = true;

            SwingUtilities.invokeLater(() -> {
                // The flag is cleared before refreshState runs, so any document change made during
                // the refresh queues a new refresh.
                pane.suppressed = false;
                pane.refreshState();
            });
        }
    }
}
