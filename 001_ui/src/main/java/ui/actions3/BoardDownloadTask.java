package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Restores the default settings of the selected metrics.
 */
class BoardDownloadTask implements ActionListener {
    final MetricSpecMenu owner;

    BoardDownloadTask(MetricSpecMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is not used; the menu acts on its own selected metrics.
        owner.resetMetrics();
    }
}
