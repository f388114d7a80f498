/*
 * When the menu item fires, hides the owning metric menu's metrics in the one device view given at
 * construction.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.fed.device.DeviceView;

/**
 * Hides the selected metrics in the floorplan's only device view.
 */
class HideSingleDeviceListener implements ActionListener {
    final MetricSpecMenu owner;
    final DeviceView deviceView;

    HideSingleDeviceListener(MetricSpecMenu owner, DeviceView deviceView) {
        this.owner = owner;
        this.deviceView = deviceView;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The same view is used on every click, because it is fixed when the listener is built.
        owner.hideMetrics(deviceView);
    }
}
