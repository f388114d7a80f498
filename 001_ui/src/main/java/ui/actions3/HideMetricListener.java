package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.fed.device.DeviceView;

/**
 * Hides the metric of the menu in the device view that it was opened on.
 */
class HideMetricListener implements ActionListener {
    final MetricSpecMenu owner;
    /**
     * Fixed when the menu is built, so the item always acts on this one view.
     */
    final DeviceView deviceView;

    HideMetricListener(MetricSpecMenu owner, DeviceView deviceView) {
        this.owner = owner;
        this.deviceView = deviceView;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.hideMetrics(deviceView);
    }
}
