package ui.profile.summary;

import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.boards.widgets.FormBuilder;
import ui.data.device.profile.ComputeUnitEntry;
import ui.data.device.profile.ProfileSummary;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import app.waveform.chart.BarChart;
import app.waveform.chart.ChartLabels;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.widgets.ChartLegend;
import ui.utils.widgets.ResourceItem;
import ui.utils.setup.popup.ClickPopupInstaller;

/**
 * Bar chart of stall time per compute unit, with one series for each stall category and one bar
 * group for each compute unit.
 */
class StallChartPanel
		extends ChartLabels
		{

	private BarChart chart;         // Displays a summary bar chart graphically
	private ProfileSummary profileData; // The profile summary data structure

	public StallChartPanel(ProfileSummary profileData) {
		this.profileData = profileData;

		// Show a top-level view of system behavior
		buildChart();
		// Choose a size for the chart, then put it in a panel below its title

		LayoutPanel chartArea = new LayoutPanel(new BorderLayout());
		chartArea.add(new JLabel(chart.getName(), SwingConstants.CENTER), BorderLayout.NORTH);
		// The chart's threshold value, set to 300 in buildChart, is used as the preferred height
		// here.
		chartArea.setPreferredSize(SwingUtils.preferredSize(chart.getChartWidth(), chart.getThreshold()));
		chartArea.add(chart, BorderLayout.CENTER);

		// If there is a legend to display, put it at the bottom
		if (chart.isHighlighted()) {
			JPanel legendPanel = new LayoutPanel();
			legendPanel.add(new ChartLegend(chart, chart.getModels().size()));
			chartArea.add(legendPanel, BorderLayout.SOUTH);
		}

		this.contentPanel.add(chartArea);

	}

	/* Find the current compute unit entry with the specified name. Returns null if any problem encountered */
	private ComputeUnitEntry findEntry(String cuName) {
		// A null summary yields null, as does a name that matches no entry; the first match wins.
		if (profileData==null) {
			return null;
		}
		for (ComputeUnitEntry entry : profileData.getEntriesList()) {
			if (entry.getInfo().getName().equals(cuName)) {
				return entry;
			}
		}

		return null;
	}

	/** Make a bar chart showing the stalls of each compute unit */
	private void buildChart()
	{

		// Create the several data series that will go in the bars
		List<DefaultChartModel> barSeriesList = new ArrayList<DefaultChartModel>();
		// Series are added in enum order, so a category's ordinal is its index in barSeriesList
		// below.
		for (StallCategory cat : StallCategory.values()) {
			String name = cat.getName();
			barSeriesList.add(new ResourceItem(name, getStallDescription(cat)));
		}

		// The maximum upper range for the chart.  Starts at 1 and grows as needed.  This is the maximum
		// percentage value of any stall quantity.   The max Y value set on the chart will be 5% greater
		// than this value
		float maxChartPercent = 1;

		// Iterate over the compute units, adding one bar point to each data series.
		CategoryRange helpCats = new CategoryRange();
		// Unlike findEntry, this loop has no null check, so a null summary fails here.
		for (ComputeUnitEntry cuEntry : profileData.getEntriesList()) {

			// Create the category label for the compute unit running the kernel
			String name = cuEntry.getInfo().getName();
			ChartCategory cat = new ChartCategory(name);
			helpCats.add(cat);

			// Iterate over the stall categories, adding one bar point for each.
			for (StallCategory stallCat : StallCategory.values()) {
				DefaultChartModel stallSeries = barSeriesList.get(stallCat.ordinal());

				// Find the value for the current stall category to be added to the current bar
				float stallPercent = 0;
				// A run time of zero would give Infinity or NaN, so such a stall is treated as zero
				// below and skipped.
				float runTime = cuEntry.getRunTime().getValue();
				switch (stallCat) {
					case KERNEL_DATAFLOW:
						stallPercent =
								100.0F * cuEntry.getDataflowStalls().getValue() / runTime;
						break;
					case EXTERNAL_MEM:
						stallPercent =
								100.0F * cuEntry.getExternalMemStalls().getValue() / runTime;
						break;
					case KERNEL_PIPE:
						stallPercent =
								100.0F * cuEntry.getPipeStalls().getValue() / runTime;
				}

				if (runTime == 0) {
					stallPercent = 0;
				}

				// Round the percentage value to a consistently large upper range for display
				maxChartPercent = Math.max(maxChartPercent, (float)Math.ceil(stallPercent));

				// Only add non-zero stalls
				if (stallPercent > 0) {
					stallSeries.addPoint(cat, stallPercent);
				}
			}

		}

		// The category axis uses the compute unit categories collected above
		chart = new BarChart();
		chart.setHighlighted(true);
		CategoryAxis xAxis = new CategoryAxis(helpCats);
		chart.setXAxis(xAxis);

		// Leave a small margin above maxChartPercent at the top of the chart
		Range<Double> helpYAxisRange = new NumericRange(0.0, maxChartPercent * 1.05);
		Axis yAxis = new Axis(helpYAxisRange, "Time (%)");
		chart.setYAxis(yAxis);

		// Now install each of the data series in the chart, colored by its stall category
		for (DefaultChartModel stallSeries : barSeriesList) {
			// The colour is looked up by series name, which must equal the category's legend text
			// for getColor to match; otherwise black is used.
			chart.addModel(stallSeries, new ChartStyle(StallCategory.getColor(stallSeries.getName()), false, false, true));
		}

		// Put stalls for the same compute unit next to one another
		chart.setBarGap(5);
		chart.setBarGroupGap(50);
		chart.setBarsGrouped(true);

		chart.setMaxBarWidth(15);
		chart.setName("Compute units: percentage of running time stalled");
		chart.setThreshold(300);

		// The popup is built lazily from the chart point under the mouse at click time.
		new ClickPopupInstaller(chart, () -> createChartTooltip(chart.getCurrentChartPoint())).setEnabled(true);
	}

	// Make a pop-up which shows all the statistics for a specified compute unit.
	// A null point returns null
	private Component createChartTooltip(Chartable point) {

		// Don't bother showing tooltip if there is no such data is available
		if (point==null) {
			return null;
		}

		// Find out all we know about the compute unit that the mouse is hovering on
		String cuName = ((ChartCategory)point.getX()).getName();
		ComputeUnitEntry entry = findEntry(cuName);
		if (entry==null) {
			return null;
		}

		// Build a tabular summary showing the most salient statistics
		FormBuilder form = new FormBuilder(false, new Insets(2,2,2,2));
		form.setOpaque(false);
		int y = 0;

		// Name for the compute unit
		JLabel label = form.add(0, y++, cuName, (Resource) null, true);
		Font f = label.getFont();
		label.setFont(f.deriveFont(Font.BOLD));

		// Run Count and Time
		form.add(0, y, StallExecColumn.EXEC_COUNT_COL.getLabel(), (Resource) null);
		form.add(1, y++, Integer.toString(entry.getExecCount()), (Resource) null, true);
		form.add(0, y, StallExecColumn.RUN_TIME_COL.getLabel(), (Resource) null);
		float runTime = entry.getRunTime().getValue();
		form.add(1, y++, ProfileTableView.preciseFormat.format(runTime) + " ms", (Resource) null, true);
		form.add(0, y, StallExecColumn.KERNEL_DATAFLOW_STALLS.getLabel(), (Resource) null);
		form.add(1, y++, formatStallTime(entry.getDataflowStalls().getValue(), runTime), (Resource) null, true);
		form.add(0, y, StallExecColumn.EXTERNAL_MEM_STALLS.getLabel(), (Resource) null);
		form.add(1, y++, formatStallTime(entry.getExternalMemStalls().getValue(), runTime), (Resource) null, true);
		form.add(0, y, StallExecColumn.KERNEL_PIPE_STALLS.getLabel(), (Resource) null);
		// The final row leaves y unchanged because nothing follows it.
		form.add(1, y, formatStallTime(entry.getPipeStalls().getValue(), runTime), (Resource) null, true);

		return form;
	}

	/** Format a value in ms as a string for a tooltip */
	private String formatStallTime(float stallTime, float runTime) {
		// Example: 2 ms of stall in a 10 ms run gives "2 ms (20%)"; a zero run time gives an
		// infinite or NaN percentage.
		return ProfileTableView.preciseFormat.format(stallTime) + " ms ("
				+ ProfileTableView.shortFormat.format(100.0F*stallTime/runTime) 
				+ "%)";
	}

	/** Localized description of a stall category */
	public static Resource getStallDescription(StallCategory stallCat) {
		Resource desc = null;
		// A category without a case here returns null.
		switch (stallCat) {
			case KERNEL_DATAFLOW:
				{
					String defaultText = "Time spent stalling on intra-kernel stream transfers";
					desc = UiStrings.ProfileStallExecChartPanel_KERNEL_DATAFLOW;
					break;
				}
			case EXTERNAL_MEM:
				{
					String defaultText = "Time spent stalling on external memory transfers";
					desc = UiStrings.ProfileStallExecChartPanel_EXTERNAL_MEM;
					break;
				}
			case KERNEL_PIPE:
				{
					String defaultText = "Time spent stalling on inter-kernel pipe transfers";
					desc = UiStrings.ProfileStallExecChartPanel_KERNEL_PIPE;
					break;
				}
		}
		return desc;
	}

}
