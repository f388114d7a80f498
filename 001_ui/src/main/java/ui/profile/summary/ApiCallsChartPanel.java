/*
 * Draws one horizontal bar per API call, each call a category on the Y axis with its share of
 * total API time on the X axis. The constructor keeps the report, builds the percentage model from
 * this panel, sets up the axes and per-category colours, then sizes the content from the bar
 * count. Clicking a bar opens a popup that looks up the call's entry by category name and lists
 * its call count and timings.
 */
package ui.profile.summary;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;

import ui.boards.widgets.FormBuilder;
import ui.data.device.model.ApiCallEntry;
import ui.data.device.model.ApiReport;
import ui.frmwork.resources.Resource;
import ui.utils.setup.popup.ClickPopupInstaller;
import ui.utils.swing.SwingUtils;
import app.waveform.chart.BarChart;
import app.waveform.chart.ChartLabels;

class ApiCallsChartPanel extends ChartLabels {
    /**
     * Set before the model is built, because the model is handed this panel; the popup lookup also
     * reads it.
     */
    ApiReport apiReport;
    private BarChart chart;

    public ApiCallsChartPanel(final ApiReport apiReport) {
        this.apiReport = apiReport;

        final TransferPercentChartModel chartModel = new TransferPercentChartModel(this);
        buildChart(chartModel);

        // The height allows 50 px per bar with a 175 px floor: 2 bars give 175, and 6 bars give
        // 300.
        int prefHeight = Math.max(175, chart.pointCount() * 50);

        contentPanel.setPreferredSize(SwingUtils.createDimension(chart.getChartWidth(), prefHeight));
        contentPanel.add(chart, BorderLayout.CENTER);

        titleLabel.setText("API call total time as percentage of total time for all API calls");
    }

    /**
     * Scans the entries in order and returns the first whose name equals the category name
     * exactly. It returns null when there is no report or no match, and that null suppresses the
     * popup.
     */
    private ApiCallEntry findEntryByName(final String name) {
        if (apiReport == null)
            return null;
        for (ApiCallEntry entry : apiReport.getEntriesList()) {
            if (entry.getName().equals(name))
                return entry;
        }
        return null;
    }

    private void buildChart(final TransferPercentChartModel model) {
        chart = new BarChart();
        chart.setModel(model);

        CategoryAxis cAxis = new CategoryAxis(model.getRanges());
        cAxis.setLabel(new AutoPositionedLabel(""));
        chart.setYAxis(cAxis);
        // For example, 400 % gives an upper bound of 450 (integer 400/8 = 50), 80 % gives 105, and
        // exactly 200 still takes the +25 branch, giving 225.
        int maxPercent = model.getMaxPercent();

        // above 200 % the axis gets an eighth of headroom, otherwise a fixed 25 %
        Axis valueAxis = new Axis(new NumericRange(0d, maxPercent > 200 ? (double) (maxPercent + maxPercent / 8) : maxPercent + 25));
        valueAxis.setLabel(new AutoPositionedLabel("Time (%)"));
        chart.setXAxis(valueAxis);

        chart.applyBarStyle(model);

        // The raw cast assumes every possible category value is a ChartItem. Each one gets a
        // highlight style in its own colour, drawn as a bar only, without points or lines.
        for (ChartItem ci : (List<ChartItem>) (List) model.getRanges().getPossibleValues()) {
            chart.setHighlightStyle(ci.getHighlight(), new ChartStyle(ci.getColor(), false, false, true));
        }

        (new ClickPopupInstaller(chart, () -> createTooltipPanel(chart.getCurrentChartPoint()))).install(true);
    }

    /**
     * Returns null, so no popup appears, when nothing was clicked or the category has no matching
     * entry. Otherwise it fills a two-column form, using y as the row counter: a bold name row,
     * then percent, call count, and total, min, avg and max times in ms.
     */
    private Component createTooltipPanel(final Chartable point) {
        if (point == null)
            return null;

        final String name = ((ChartCategory) point.getY()).getName();

        final ApiCallEntry entry = findEntryByName(name);
        if (entry == null)
            return null;

        final FormBuilder formBuilder = new FormBuilder(false, new Insets(2, 2, 2, 2));
        formBuilder.setOpaque(false);
        int y = 0;

        final JLabel nameLabel = formBuilder.addLabel(0, y++, name, (Resource) null, true);
        Font font = nameLabel.getFont();
        nameLabel.setFont(font.deriveFont(Font.BOLD));

        formBuilder.addLabel(0, y, "Percent total time" + ":", (Resource) null);
        formBuilder.addLabel(1, y++, ProfileTableView.preciseFormat.format(point.getX().position()) + " %", (Resource) null, true);

        formBuilder.addLabel(0, y, ApiCallColumn.NUM_CALLS_COL.getLabel(), (Resource) null);
        formBuilder.addLabel(1, y++, Integer.toString(entry.getNumCalls()), (Resource) null, true);

        formBuilder.addLabel(0, y, ApiCallColumn.TOTAL_TIME_COL.getLabel(), (Resource) null);
        formBuilder.addLabel(1, y++, ProfileTableView.preciseFormat.format(entry.getTotalTime().getValue()) + " ms", (Resource) null, true);

        formBuilder.addLabel(0, y, ApiCallColumn.MIN_TIME_COL.getLabel(), (Resource) null);
        formBuilder.addLabel(1, y++, ProfileTableView.preciseFormat.format(entry.getMinTime().getValue()) + " ms", (Resource) null, true);

        formBuilder.addLabel(0, y, ApiCallColumn.AVG_TIME_COL.getLabel(), (Resource) null);
        formBuilder.addLabel(1, y++, ProfileTableView.preciseFormat.format(entry.getAvgTime().getValue()) + " ms", (Resource) null, true);

        formBuilder.addLabel(0, y, ApiCallColumn.MAX_TIME_COL.getLabel(), (Resource) null);
        formBuilder.addLabel(1, y, ProfileTableView.preciseFormat.format(entry.getMaxTime().getValue()) + " ms", (Resource) null, true);

        return formBuilder;
    }
}
