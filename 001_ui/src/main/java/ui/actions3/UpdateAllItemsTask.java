package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.fed.device.DeviceView;

/**
 * Shows the selected metrics in the device view, when the floorplan has only that one.
 */
class UpdateAllItemsTask implements ActionListener {
    final MetricSpecMenu owner;
    final DeviceView deviceView;

    UpdateAllItemsTask(MetricSpecMenu owner, DeviceView deviceView) {
        this.owner = owner;
        this.deviceView = deviceView;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The single existing view, fixed when the entry is built, gets the metrics; no new view
        // is made.
        owner.assignMetrics(deviceView);
    }
}
