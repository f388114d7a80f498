/*
 * Turns a BatchList of per-device power channels into one BarChart per device. Channel names from
 * all devices are sorted and given palette colors, so a channel keeps its color across charts.
 * Channels without a positive reading are dropped, and devices left with no series get no chart.
 * All charts share one time axis that spans every series, while each y axis covers only its own
 * series. The constructor wraps each chart in a titled panel and adds the legend under the last
 * one.
 */
package ui.profile.summary;

import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.device.BatchList;
import ui.data.model.device.DataPoint;
import ui.data.device.Device;
import ui.data.device.DeviceBatch;
import ui.data.device.DeviceEntry;
import app.waveform.chart.BarChart;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout.FlowLayoutWrap;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.widgets.ChartLegend;

/**
 * Panel of power charts, one per device.
 */
class PowerChartPanel extends LayoutPanel {
	/**
	 * @param profileData
	 */
	public PowerChartPanel(BatchList profileData) {
		super(new FlowLayoutWrap(FlowLayout.LEFT, 10));
		this.profileData = profileData;
		// buildCharts fills charts, so it must run before the loop below.
		buildCharts();
		setOpaque(false);

		JPanel legendPanel;
		JPanel tempPanel;
		BorderLayout borderLayout;

		int count = charts.size();
		int showCount = 0;
		for (BarChart chart : charts) {
			// The legend is shown only on the final panel.

			showCount ++;
			borderLayout = new BorderLayout();
			tempPanel = new LayoutPanel(borderLayout);
			tempPanel.setBorder(SwingUtils.createEmptyBorder(0, 5, 0, 0));

			tempPanel.add(new JLabel(chart.getName(), JLabel.CENTER), BorderLayout.NORTH);
			// The height is the chart's threshold: 268 for every chart but the last, which gets
			// 300.
			tempPanel.setPreferredSize(SwingUtils.createDimension(chart.getChartWidth(), chart.getThreshold()));

			tempPanel.add(chart, BorderLayout.CENTER);

			// With no charts the loop never runs and no legend is shown.
			if (showCount == count) {
				legendPanel = new LayoutPanel();
				legendPanel.add(new ChartLegend(chart, chart.getModels().size()));
				tempPanel.add(legendPanel, BorderLayout.SOUTH);
			}

			add(tempPanel);
		}
	}

	/**
	 * Utility function: converts a list of strings to colors.
	 *
	 * @param itemSet
	 * @param primary
	 * @return
	 */
	public static Map<String, Color> buildColorMap(Set<String> itemSet, boolean primary) {
		List<String> itemList = new ArrayList<>(itemSet);
		// Sorting makes the colors independent of set order, so {pex, aux, int} maps aux to index
		// 0, int to 1 and pex to 2.
		Collections.sort(itemList);

		Map<String, Color> colorMap = new HashMap<>();
		int colorIndex = 0;
		for (String item : itemList) {
			// primary selects the dark palette; otherwise the light one is used.
			Color color = primary ? TransferUtils.DARK_PALETTE.get(colorIndex) : TransferUtils.LIGHT_PALETTE.get(colorIndex);
			colorMap.put(item, color);
			++colorIndex;
		}
		return colorMap;
	}

	/**
	 * Groups the power series by device.
	 */
	private Map<Device, List<PowerChartSeries>> buildSeriesByUnit() {
		Map<Device, List<PowerChartSeries>> allData = new HashMap<>();
		Set<String> channelNames = new HashSet<>();

		Iterator sectionIt;
		Iterator entryIt;
		// Find all the unique channel names.
		for (sectionIt = profileData.getEntriesList().iterator(); sectionIt.hasNext();) {
			DeviceBatch sectionData = (DeviceBatch) sectionIt.next();
			for (entryIt = sectionData.getEntriesList().iterator(); entryIt.hasNext();) {
				DeviceEntry channelData = (DeviceEntry) entryIt.next();
				channelNames.add(channelData.getName());
			}
		}

		// Colors are assigned from the names of every device, so the same channel name gets the
		// same color in each chart.
		Map<String, Color> colorMap = buildColorMap(channelNames, true);
		for (sectionIt = profileData.getEntriesList().iterator(); sectionIt.hasNext();) {
			DeviceBatch batch = (DeviceBatch) sectionIt.next();
			Device device = batch.getDevice();

			List<PowerChartSeries> dataSetList = new ArrayList<>(batch.getEntriesCount());
			for (entryIt = batch.getEntriesList().iterator(); entryIt.hasNext();) {
				DeviceEntry channelData = (DeviceEntry) entryIt.next();
				if (!hasPositiveValue(channelData)) {
					// Don't create empty charts.
					continue;
				}
				String channelName = channelData.getName();

				PowerChartSeries seriesData = new PowerChartSeries(this, channelData,
						getRailDescription(channelName),
						colorMap.get(channelName));
				dataSetList.add(seriesData);
			}
			// Series are ordered by the natural ordering of PowerChartSeries.
			Collections.sort(dataSetList);
			// Devices whose channels were all dropped get no map entry and therefore no chart.
			if (!dataSetList.isEmpty()) {
				allData.put(device, dataSetList);
			}
		}
		return allData;
	}

	/**
	 * @param channelData
	 * @return
	 */
	private static boolean hasPositiveValue(DeviceEntry channelData) {
		for (DataPoint point : channelData.getEntriesList()) {
			// Only a present value above zero counts, so readings of 0, 0 and 1.2 return true on
			// the third.
			if (point.hasValue() && point.getYValue().getValue() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if there's any data available, false otherwise.
	 *
	 * @return
	 */
	public static boolean hasAnyPower(BatchList profileData) {
		// Uses the same positive-reading test as buildSeriesByUnit, so it is true exactly when at
		// least one chart would be built.
		for (DeviceBatch sectionData : profileData.getEntriesList()) {
			Device device = sectionData.getDevice();
			for (DeviceEntry channelData : sectionData.getEntriesList()) {
				if (hasPositiveValue(channelData)) {
					return true;
				}
			}
		}
		return false;
	}

	private void buildCharts() {
		Map<Device, List<PowerChartSeries>> allData = buildSeriesByUnit();

		// Charts follow the HashMap's iteration order over devices, not the batch order.
		charts = new ArrayList<>(allData.size());

		/**
		 * To allow the charts to be compared, they are all shown
		 * across a uniform time range. Determine that range.
		 */
		NumericRange totalXRange = null;
		for (Map.Entry<Device, List<PowerChartSeries>> entry : allData.entrySet()) {
			BarChart chart = new BarChart();
			chart.setName("Power used by " + entry.getKey().getName());

			NumericRange chartYRange = null;
			for (PowerChartSeries model : entry.getValue()) {
				// totalXRange starts null and grows by union with each series' x range across all
				// devices.
				totalXRange = NumericRange.union(new NumericRange(model.getXRange().minimum(), model.getXRange().maximum()), totalXRange);
				double pad = 0.5; // Leave some extra blank space above/below the chart.
				// Each y range is padded by 0.5 on both sides, so readings from 2 to 5 give a
				// range of 1.5 to 5.5.
				chartYRange = NumericRange.union(new NumericRange(model.getYRange().minimum() - pad, model.getYRange().maximum() + pad), chartYRange);
			}
			chart.setYAxis(new Axis((Range) chartYRange, "Power (W)"));

			for (PowerChartSeries model : entry.getValue()) {
				ChartStyle style = new ChartStyle(model.color, false, true, false);
				style.setLineWidth(2);
				chart.addModel(model, style);
			}
			charts.add(chart);
		}
		// The shared axis can only be built once every series' x range is known, which is why the
		// axes are set in a second pass.
		Axis sharedXAxis = new Axis((Range) totalXRange, "Time (ms)");

		// Once all the charts have been populated we can set the Axes on them.

		final int padExceptLast = 32;
		int count = charts.size();
		int showCount = 0;
		for (BarChart chart : charts) {
			showCount ++;
			chart.setXAxis(sharedXAxis);
			// The last chart keeps the full 300 and the others get 268, so three charts get
			// thresholds of 268, 268 and 300.
			chart.setThreshold(LAYOUT_HEIGHT - (showCount == count ? 0 : padExceptLast));
		}
	}

	/**
	 * @param channelName
	 * @return
	 */
	public static Resource getRailDescription(String channelName) {
		String desc = null;
		Resource resource = null;
		// Matching is a case-insensitive substring test checked in the order aux, int, then pcie
		// or pex, so the first match wins. For example, "VccAux_Int" maps to the AUX resource, and
		// a name with no match returns null.
		String channelLowercase = channelName.toLowerCase();
		if (channelLowercase.contains("aux")) {
			desc = "VCC AUX is auxiliary power that is supplied to the card and is used to power the satellite controller";
			resource = UiStrings.ProfileDevicePowerChartPanel_VCC_AUX;
		} else if (channelLowercase.contains("int")) {
			desc = "VCCINT is the main power rail for the FPGA, which supplies power for the logic in the device";
			resource = UiStrings.ProfileDevicePowerChartPanel_VCCINT;
		} else if (channelLowercase.contains("pcie") || channelLowercase.contains("pex")) {
			desc = "PEX is the 12VPEX which is the 12V power from the PCIe slot";
			resource = UiStrings.ProfileDevicePowerChartPanel_PEX;
		}
		return resource;
	}


	private List<BarChart> charts;
	private BatchList profileData;
	/**
	 * Base height from which each chart's threshold is derived.
	 */
	private static final int LAYOUT_HEIGHT = 300;
}
