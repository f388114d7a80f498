/*
 * When the menu item fires, applies the owning metric menu's metrics to each device view of a
 * collection, with one assignMetrics call per view.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.Collection;

import ui.views.fed.device.DeviceView;

/**
 * Shows the selected metrics in every device view.
 */
class ExampleDownloadTask implements ActionListener {
    final MetricSpecMenu owner;
    final Collection deviceViews;

    ExampleDownloadTask(MetricSpecMenu owner, Collection deviceViews) {
        this.owner = owner;
        this.deviceViews = deviceViews;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each element must be a DeviceView, since the loop casts it; an empty collection does
        // nothing.
        for (Object deviceView : deviceViews) {
            owner.assignMetrics((DeviceView) deviceView);
        }
    }
}
