/*
 * Loads a named utilization report, decodes it into a UtilizationSource message, and shows it as a
 * bar chart and a table in two tabs. The constructor drives the work: loadReport calls
 * parseReport, and on success it calls createTabs, which builds the graph and table panels. If the
 * report is missing or fails to parse, nothing is added and the panel stays empty. The tab layout
 * uses the owner's helpers, which differ under Synthetica. The chart's click popup reads this
 * panel's report and estimated fields through ChartComponentProvider.
 */
package ui.views.summary.utilization.panel;

import com.google.protobuf.Message;
import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.data.common.codec.ByteCodec;
import ui.data.reports.ResultsManager;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.popup.ClickPopupInstaller;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.gadgetpane.utilization.summary.proto.UtilizationSource;
import ui.views.utilization.UtilizationChartModel;
import ui.views.utilization.UtilizationEntry;
import ui.views.utilization.UtilizationReportView;
import ui.views.utilization.UtilizationTableModel;
import ui.strings.UiStrings;

/**
 * A panel that shows the utilization summary
 */
@SuppressWarnings("serial")
public class UtilizationPanel extends JPanel {

	// The utilization report results
	UtilizationSource report;
	/**
	 * Provides the tab-card helpers and panel background used by createTabs; the no-argument
	 * constructor leaves it null.
	 */
	private UtilizationGadget owner;
	private FormBuilder graphPanel = null;
	private FormBuilder tablePanel = null;
	// Set for post-implementation results; selects the axis label
	boolean estimated;
	private boolean detailed = false;
	/**
	 * Preferred chart width in pixels; graphs built before setChartWidth is called, including the
	 * one built in the constructor, keep the 200 default.
	 */
	private int chartWidth = 200;
	
    public UtilizationPanel(
             final UtilizationGadget owner
             ,final String reportName
             ,final boolean estimated
             ,final boolean detailed
             ) {

        super(new BorderLayout(0, 0));

        // Must be set before loadReport, because createTabs passes estimated to the table model
        // and createGraphPanel uses it for the axis label.
        this.estimated = estimated;
        this.detailed = detailed;

        // Must be assigned before loadReport, since createTabs calls owner methods.
        this.owner = owner;

        loadReport(reportName);
        setOpaque(false);

    }

	/**
	 * Builds no tabs and keeps JPanel's default layout; estimated defaults to true.
	 */
	public UtilizationPanel() {
		report = null;
		estimated = true;
	}

	private void loadReport(final String reportName) {

		// A null result means the report is absent or unreadable, and the panel is left empty.
		report = parseReport(reportName);
		final boolean reportAvailable = !(report == null);
		if (!reportAvailable) {
			return;
		}

		add(createTabs(), BorderLayout.CENTER);
	}

	private Component createTabs() {

		// The chart model and the table model are built from the same parsed report.
		final UtilizationChartModel chartModel = new UtilizationChartModel(report);
		graphPanel = createGraphPanel(chartModel);
		
		final UtilizationTableModel model = new UtilizationTableModel(report, estimated);
		tablePanel = createTablePanel(model);

		final TabbedPane tabs = new PanelTabs(this, UiStrings.ProjectSummaryUtilizationPanel_PROJECT_SUMMARY_UTILIZATION_PANEL_TABBED);
		tabs.applyStyle();
		// Under Synthetica, the tabs sit right-aligned in a top strip above the card panel they
		// switch; otherwise the tab pane itself is returned with the owner's tab colours.
		if (LookAndFeelManager.isSynthetica()) {
			final LayoutPanel result = owner.createTabCardPanel(tabs);
			tabs.setBackground(owner.getPanelBackground());

			owner.addTabCard(result, tabs, "Graph", graphPanel, UiStrings.ProjectSummaryUtilizationPanel_GRAPH);
			owner.addTabCard(result, tabs, "Table", tablePanel, UiStrings.ProjectSummaryUtilizationPanel_TABLE);

			tabs.setPreferredSize(new Dimension(owner.computeTabsWidth(tabs), tabs.getPreferredSize().height));

			final LayoutPanel p = new LayoutPanel(new BorderLayout());
			p.setOpaque(false);
			final LayoutPanel p2 = new LayoutPanel(new BorderLayout());
			p2.setOpaque(false);
			p2.add(tabs, BorderLayout.EAST);
			p.add(p2, BorderLayout.NORTH);
			p.add(result, BorderLayout.CENTER);

			return p;
		}

		tabs.setTabColorProvider(owner.createTabColorProvider(tabs));
		tabs.addResourceTab("Graph", graphPanel, UiStrings.ProjectSummaryUtilizationPanel_GRAPH);
		tabs.addResourceTab("Table", tablePanel, UiStrings.ProjectSummaryUtilizationPanel_TABLE);
		return tabs;

	}

	private FormBuilder createGraphPanel(final UtilizationChartModel model) {

		
		final FormBuilder p = new FormBuilder(false, new Insets(3,3,3,3));
		p.setOpaque(false);

		final Chart chart = new Chart();
		chart.setModel(model);
		chart.setShadowVisible(false);
		chart.setChartBackground(Colors.getChartBackground());
		chart.setAnimateOnShow(false);
		chart.setGridColor(Colors.getGridColor());
		chart.setHorizontalGridLinesVisible(false);

		
		chart.setBarGap(UtilizationReportView.barGap);
		chart.setOpaque(false);
		chart.setRolloverEnabled(false);

		
		final Axis yAxis = new CategoryAxis(model.getCategories());
		
		yAxis.setLabel(new AutoPositionedLabel(""));
		chart.setYAxis(yAxis);
		
		
		// Headroom past the largest value: one eighth when the maximum is above 200, otherwise a
		// flat 25. For example, a maximum of 400 gives a range of 0 to 450, and a maximum of 80
		// gives 0 to 105.
		final Range r = new NumericRange(0, model.getMaxValue() > 200 ? model
				.getMaxValue()
				+ model.getMaxValue() / 8 : model.getMaxValue() + 25);
		final Axis xAxis = new Axis(r);
		// When estimated is true the label reads "Utilization (%)", and when it is false it reads
		// "Estimated Utilization (%)".
		String xLabel = estimated ? "Utilization (%)"
				: "Estimated Utilization (%)";
		xAxis.setLabel(new AutoPositionedLabel(xLabel));
		chart.setXAxis(xAxis);
		
		final ChartStyle summaryStyle = new ChartStyle();
		summaryStyle.setLinesVisible(false);
		summaryStyle.setBarsVisible(true);
		summaryStyle.setPointsVisible(false);
		summaryStyle.setBarOrientation(Orientation.horizontal);
		summaryStyle.setBarWidth(UtilizationReportView.barWidth);
		chart.setStyle(model, summaryStyle);

		// Gives each category entry's highlight its own bar style in that entry's colour.
		final List list = model.getCategories().getPossibleValues();
		for (final Iterator iterator = list.iterator(); iterator.hasNext();) {
			final UtilizationEntry entry = (UtilizationEntry) iterator.next();
			chart.setHighlightStyle(entry.getHighlight(), new ChartStyle(entry
					.getColor(), false, false, true));
		}

		// A click on the chart opens a popup whose content is rebuilt for the current point.
		new ClickPopupInstaller(chart,
				new ChartComponentProvider(this, chart)).install(true);

		final JPanel chartPanel = new JPanel(new BorderLayout());
		chartPanel.setOpaque(false);
		// Height grows with the bar count and never drops below 90 px. For example, with 10 points
		// and a bar gap of 4, 11 × 9 = 99 px, and 15 more gives a preferred height of 114.
		int pixels = Math.max(90, (model.getPointCount() + 1)
				* (5 + UtilizationReportView.barGap));
		chartPanel.setPreferredSize(new Dimension(chartWidth, pixels + 15));
		chartPanel.add(chart, BorderLayout.CENTER);
		p.addComponentRow(0, 0, chartPanel, true);

		return p;
	}
	

	private FormBuilder createTablePanel(final UtilizationTableModel model) {
		

		final FormBuilder p = new FormBuilder();
		p.setOpaque(false);

		// The table itself comes from the shared report view helper, wrapped in a row of this
		// form.
		final JComponent table = UtilizationReportView.createTablePanel(model,
				UiStrings.ProjectSummaryUtilizationPanel_PROJECT_SUMMARY_UTILIZATION_TABLE);
		
		p.addComponentRow(0, 0, table, true);

		return p;

	}

	/**
	 * Affects only graphs built after the call, for example through buildGraph.
	 */
	public void setChartWidth(final int chartWidth) {
		this.chartWidth = chartWidth;
	}

	public FormBuilder buildGraph(final UtilizationChartModel model) {
		return createGraphPanel(model);
	}

	public FormBuilder buildTable(final UtilizationTableModel model) {
		return createTablePanel(model);
	}

	@Override
	public Insets getInsets() {
		return SwingUtils.getDefaultInsets();
	}

	/**
	 * Returns null when no valid location string exists for the name, or when the decoded bytes
	 * cannot be parsed; a parse failure is logged.
	 */
	private UtilizationSource parseReport(final String reportName) {

		final String reportLocation =
		        ResultsManager.getUtilizationProtobuf(reportName);
		// The report does not exist
		final boolean reportLoc = StringUtils2.isValid(reportLocation);
		if (!reportLoc) {
			return null;
		}

		final Message.Builder reportBuilder =
		        UtilizationSource.newBuilder();
		// The location string is decoded to bytes, and the merge reads from offset 0 for length
		// minus one bytes, so the final decoded byte is not parsed.
		final byte[] data = ByteCodec.decode(reportLocation);
		try {
			return (UtilizationSource) reportBuilder
			        .mergeFrom(data, 0, data.length -1).build();
		} catch (IOException e) {

			// unable to parse the report
			AppEnvironment.logError(e);
			return null;
		}
	}

}
