/*
 * Sortable view for the API call table that picks number renderers for its numeric columns and
 * takes its table type from the owning panel.
 */
package ui.profile.summary;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.widgets.table.renderers.NumberRenderer;

class ApiCallsTableView extends ProfileTableView {

	final ApiCallsTablePanel panel;

	ApiCallsTableView(ApiCallsTablePanel panel, Resource table) {
		super(table);
		this.panel = panel;
	}

	@Override
	public TableCellRenderer getColumnRenderer(int column) {
		ApiCallColumn col = ApiCallColumn.byIndex(column);
		switch (col) {
		case TOTAL_TIME_COL:
		case MIN_TIME_COL:
		case AVG_TIME_COL:
		case MAX_TIME_COL:
		case NUM_CALLS_COL:
			// A fresh renderer is made per request using the view's significant digits; the name
			// column keeps the base renderer.
			return new NumberRenderer(false, this.getSignificantDigits());
		default:
			return super.getColumnRenderer(column);
		}
	}

	@Override
	protected ReportType getTableType() {
		return panel.getTableType();
	}

}
