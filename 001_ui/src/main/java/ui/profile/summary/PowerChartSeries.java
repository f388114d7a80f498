/*
 * Chart series for one channel, labelled with the channel name and its Resource. Each DataPoint is
 * added as an (x, y) point in list order, and the series holds the color that PowerChartPanel uses
 * for its line style.
 */
package ui.profile.summary;

import java.awt.Color;

import ui.data.model.device.DataPoint;
import ui.data.device.DeviceEntry;
import ui.frmwork.resources.Resource;
import ui.utils.widgets.ResourceItem;

/**
 * The power readings of one channel as a chart series.
 */

class PowerChartSeries extends ResourceItem {
	PowerChartSeries(PowerChartPanel powerChartPanel, DeviceEntry channelData, Resource resource, Color color) {
		super(channelData.getName(), resource);
		this.panel = powerChartPanel;
		this.color = color;

		for (DataPoint point : channelData.getEntriesList()) {
			addPoint(point.getXValue().getValue(), point.getYValue().getValue());
		}
	}

	Color color;
	final PowerChartPanel panel;
}
