/*
 * When the menu item fires, hides the owning metric menu's metrics in each device view of a
 * collection, calling hideMetrics once per view in the collection's order.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.Collection;

import ui.views.fed.device.DeviceView;

/**
 * Hides the selected metrics in every device view.
 */
class HideAllDevicesListener implements ActionListener {
    final MetricSpecMenu owner;
    final Collection deviceViews;

    HideAllDevicesListener(MetricSpecMenu owner, Collection deviceViews) {
        this.owner = owner;
        this.deviceViews = deviceViews;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each element must be a DeviceView, since the loop casts it; an empty collection hides
        // nothing.
        for (Object deviceView : deviceViews) {
            owner.hideMetrics((DeviceView) deviceView);
        }
    }
}
