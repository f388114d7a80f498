package ui.frmwork.tracker;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.panel.selection.BaseCellRenderer;
import ui.utils.table.DataTable;

/**
 * Coverage data table; every column shares one kind of renderer, and column settings are saved
 * under a fixed preference key.
 */
class CoverageTable extends DataTable {

	// The owning table view. 
	final TrackerTableView owner;
	
	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------

	// Pre:  owner not null.
	// Post: Initializes the coverage table.
	@SuppressWarnings("serial")
	CoverageTable(TrackerTableView powner, Resource resource) {
		super(resource);
		owner = powner;
	}
	
	//-----------------------------------------------------------------------------------------
	// Inherited
	//-----------------------------------------------------------------------------------------
	
	// Interrupt: Same renderer for every column.
	@Override
	@SuppressWarnings("serial")
	public TableCellRenderer getColumnRenderer(int column) {
		// A new renderer tied to the owning view is created on each call.
		return new BaseCellRenderer(owner);
	}
	
	// Interrupt: Key under which the column settings are stored.
	@Override
	public String getPreferenceKey() {
		// Changing this key leaves settings saved under the old key unused.
		return "TRACKER_COVERAGE_TREE_TABLE_COLUMNS";
	}

}
