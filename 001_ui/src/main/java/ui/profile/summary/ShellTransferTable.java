package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.boards.table.FilterableList;
import ui.data.prefs.DataObject;
import ui.data.device.Device;
import ui.data.device.ProfileData2;
import ui.data.device.profile.TransferEntry;
import ui.data.device.profile.TransferList;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.tools.selection.items.UnitInfo;
import ui.utils.table.BaseTable;

/** The table showing the transfer status of the shell */
class ShellTransferTable extends ProfileTablePanel {

	/** The underlying data for this table */
	TransferList transfers;

	/** To look up the shell by name, so a toplevel selection can trigger filtering */
	private Map<String, UnitInfo> itemsByName;

	/**
	 * Rows are read straight from transfers, so the model holds no copy of its own and needs no
	 * rebuild when refreshed.
	 */
	private ShellTransferTableModel tableModel;

	public ShellTransferTable(ProfileData2 profileData, TransferList transfers) {
		super(profileData, (Resource) null);
		String title = "Shell Transfer Table";
		this.transfers = transfers;

		// Build a lookup into the device list by device name
		itemsByName = new HashMap<String, UnitInfo>(); 
		// A null transfer list leaves the map empty, but getRowCount and getRowItem still
		// dereference transfers and will fail on null.
		if (transfers!=null) {
			for (TransferEntry entry : transfers.getEntriesList()) {
				
				Device shell = entry.getDevice();
				String name = shell.getName();
				// Several entries can share one device; the first entry seen for a name supplies
				// the UnitInfo, and later duplicates reuse it.
				if (!itemsByName.containsKey(name)) {
					itemsByName.put(name, new UnitInfo(shell));
				}
				
			}
		}

		// Create the table model and set major UI elements
		tableModel = new ShellTransferTableModel(this);
		// The model must exist before setModel and finishSetup run, since both may query columns
		// and rows through it.
		setModel(tableModel);

		// Go through standard glue code for installing common elements, etc.
		finishSetup();
	}

	@Override
	public ReportType getTableType() {
		return ReportType.SHELL_TRANSFER;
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
		// Row indexes are model indexes into the transfer list, so a sorted view must convert its
		// index before calling this.
		TransferEntry entry = transfers.getEntry(rowIndex);
		String name = entry.getDevice().getName();
		// Returns null when no device of that name was indexed.
		return itemsByName.get(name);
	}

	@Override
	public Icon getRowIcon(DataObject obj) {
		return IconSet.DEVICE.getIcon();
	}

	//----------------------------------------------------------------------------
	// IMPLEMENTATION
	//----------------------------------------------------------------------------

	@Override
	protected BaseTable createView() {
		// The view is kept in the inherited field so getUI returns the same instance that
		// createTable built.
		tableView = new ShellTransferRenderers(this, getResource());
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
