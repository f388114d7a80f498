/*
 * Listener for a menu action: each firing clears the metrics of every device view the owner's
 * toolkit lists.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.Collections;

import ui.data.metrics.MetricSpec;
import ui.views.fed.device.DeviceView;

/**
 * Hides all metrics, selected or not, in every device view.
 */
class TaskWrapper implements ActionListener {
    final MetricSpecMenu owner;

    TaskWrapper(MetricSpecMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each element is taken as Object and cast, so an element that is not a DeviceView throws
        // ClassCastException.
        for (Object deviceView : owner.toolkit.getDeviceViews()) {
            ((DeviceView) deviceView).setMetrics(Collections.<MetricSpec>emptyList());
        }
    }
}
