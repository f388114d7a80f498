/*
 * Supplies the content of a chart's click popup: on each request it builds a new summary panel for
 * the chart's current point, using the owning panel's report and estimated flag.
 */
package ui.views.summary.utilization.panel;

import com.jidesoft.chart.Chart;

import java.awt.Component;

import ui.utils.setup.popup.PopupComponentProvider;
import ui.views.utilization.UtilizationReportView;

/**
 * Provides the summary component for the chart's current point.
 */
class ChartComponentProvider implements PopupComponentProvider {
    final Chart chart;
    final UtilizationPanel owner;

    ChartComponentProvider(final UtilizationPanel owner, final Chart chart) {
        this.owner = owner;
        this.chart = chart;
    }

    @Override
    public Component getUpdatedComponent() {
        // Nothing is cached, so each call reflects whatever point the chart holds at that moment.
        return UtilizationReportView.createSummaryPanel(chart.getCurrentChartPoint(), owner.report,
                                                 owner.estimated);
    }
}
