package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.fed.device.DeviceView;

/**
 * Shows the selected metrics in one device view (an entry of the Show submenu).
 */
class SetRepoPathsTask implements ActionListener {
    final MetricSpecMenu owner;
    final DeviceView deviceView;

    SetRepoPathsTask(MetricSpecMenu owner, DeviceView deviceView) {
        this.owner = owner;
        this.deviceView = deviceView;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The view is fixed when the Show entry is built, so each entry always targets its own
        // view. UninstallItemsTask passes null instead.
        owner.assignMetrics(deviceView);
    }
}
