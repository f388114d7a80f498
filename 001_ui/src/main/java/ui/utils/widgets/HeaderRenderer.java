package ui.utils.widgets;

import com.jidesoft.chart.Chart;

/**
 * The legend shown as the header of a chart panel: a {@link ChartLegend} with so many entries to
 * a row.
 */
public class HeaderRenderer extends ChartLegend {

	private static final long serialVersionUID = 1L;

	public HeaderRenderer(Chart chart, int columns) {
		// Columns below one become one, as in ChartLegend.
		super(chart, columns);
	}
}
