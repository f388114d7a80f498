package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the selected metrics in a new device view, when the floorplan has none yet.
 */
class UninstallItemsTask implements ActionListener {
    final MetricSpecMenu owner;

    UninstallItemsTask(MetricSpecMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Null asks assignMetrics for a new device view rather than an existing one.
        owner.assignMetrics(null);
    }
}
