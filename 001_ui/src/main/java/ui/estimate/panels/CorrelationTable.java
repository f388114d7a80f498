/*
 * ErrorView used in the dashboard's estimation section, built from a view context and a string,
 * and holding a back reference to the DashboardPanel that created it.
 */
package ui.estimate.panels;

import ui.utils.table.ExpandableTableRow;
import ui.utils.swing.actions.ErrorView;
import ui.utils.swing.spec.Cell;
import ui.utils.swing.actions.table.ViewTableModel;
import ui.views.ContentView;

class CorrelationTable extends ErrorView {

	final DashboardPanel panel;



	CorrelationTable(DashboardPanel panel, ContentView v, String s)
	{
		super(v, s);
		this.panel = panel;
	}



	// every row is accepted
	@Override
	public boolean accept(Object obj, Cell c, ExpandableTableRow trow, ViewTableModel msmlmodel)
	{
		return true;
	}

	

}
