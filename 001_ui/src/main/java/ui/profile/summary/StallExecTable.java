package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.boards.table.FilterableList;
import ui.data.prefs.DataObject;
import ui.data.device.profile.ComputeUnitEntry;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.ProfileData2;
import ui.data.device.profile.ProfileSummary;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.analysis.hardware.nodes.UnitSummary;
import ui.utils.table.BaseTable;

/**
 * Table of execution counts, run time and stall times per compute unit, read directly from the
 * profile summary.
 */
class StallExecTable extends ProfileTablePanel {

	/** The data for this table */
	ProfileSummary profileData2;

	private StallExecTableModel tableModel;

	/** To look up the compute unit by name, so a toplevel selection can trigger filtering */
	private Map<String, UnitSummary> itemsByName;

	public StallExecTable(ProfileData2 profileData,
			ProfileSummary profileData2) {
		super(profileData, (Resource) null);
		this.profileData2 = profileData2;

		// Build a lookup into the compute unit list by unit name
		itemsByName = new HashMap<String, UnitSummary>(); 
		// With a null summary the map stays empty, but later row lookups dereference profileData2
		// and fail.
		if (this.profileData2!=null) {
			for (ComputeUnitEntry entry : this.profileData2.getEntriesList()) {
				
				ComputeUnitInfo cu = entry.getInfo();
				String name = cu.getName();
				// Compute units sharing a name map to the first entry's summary object.
				if (!itemsByName.containsKey(name)) {
					itemsByName.put(name, new UnitSummary(cu));
				}
				
			}
		}

		// Create the table model and set major UI elements
		tableModel = new StallExecTableModel(this);
		// The model has to exist before setModel and finishSetup, since both may query it.
		setModel(tableModel);

		// Go through standard glue code for installing common elements, etc.
		finishSetup();
	}

	@Override
	public ReportType getTableType() {
		return ReportType.STALL_EXEC;
	}

	@Override
	protected AbstractTableModel getTableModel() {
		return tableModel;
	}

	@Override
	public void refreshData(Iterator it) {
		tableModel.setData(it);
	}

	@Override
	public DataObject getRowItem(int rowIndex) {
		// Expects a model row index; returns null when the name was not indexed.
		ComputeUnitEntry entry = profileData2.getEntry(rowIndex);
		ComputeUnitInfo cu = entry.getInfo();
		String name = cu.getName();
		return itemsByName.get(name);		
	}

	@Override
	public Icon getRowIcon(DataObject obj) {
		return IconSet.VITIS_IDE_COMPUTE_UNIT.getIcon();
	}

	//----------------------------------------------------------------------------
	// IMPLEMENTATION
	//----------------------------------------------------------------------------

	@Override
	protected BaseTable createView() {
		// Stored in the inherited field so that getFilterableList and createTable share one view.
		tableView = new StallExecRenderers(this, getResource());
		return tableView;
	}

	@Override
	public FilterableList getFilterableList() {
		return tableView;
	}

	@Override
	protected SortableTable createTable() {
		return createView();
	}

}
