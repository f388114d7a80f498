/*
 * Toggles one metric on the first of the floorplan's table rows, removing it if present and adding
 * it otherwise.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.metrics.Metric;
import ui.views.device.tree.DeviceTreeNode;

class MetricSelectionListener implements ActionListener {

	final Metric metric;
	final ScratchPadView owner;

	MetricSelectionListener(ScratchPadView spv, Metric metric2) {
		this.owner = spv;
		this.metric = metric2;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// With no rows the click does nothing; with several, only the first one the iterator
		// returns changes.
		if (!owner.floorplan.getTableRows().isEmpty()) {
			DeviceTreeNode row = (DeviceTreeNode) owner.floorplan.getTableRows().iterator().next();
			if (row.hasMetric(metric)) {
				row.removeMetric(metric);
			} else {
				row.addMetric(metric);
			}
		}
	}
}
