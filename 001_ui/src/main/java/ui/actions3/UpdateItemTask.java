package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.fed.device.DeviceView;

/**
 * Hides the selected metrics in one device view (the Hide submenu entry of the view).
 */
class UpdateItemTask implements ActionListener {
    final MetricSpecMenu owner;
    final DeviceView deviceView;

    UpdateItemTask(MetricSpecMenu owner, DeviceView deviceView) {
        this.owner = owner;
        this.deviceView = deviceView;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only this view loses the selected metrics, while TaskWrapper clears every view.
        owner.hideMetrics(deviceView);
    }
}
