/*
 * Builds the compute unit port transfer table: the constructor indexes the transfers under a
 * compute unit/port key, then creates the model and lays out the view. The model reads
 * panel.transfers for its cells, while getRowData recomputes the same key from a row to fetch its
 * MemoryNode, so both sides depend on buildRowKey.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.data.device.ComputeUnitInfo;
import ui.data.device.PortInfo;
import ui.data.device.proto.PortTransfer;
import ui.data.device.proto.PortTransfers;
import ui.data.device.ProfileData2;
import ui.data.prefs.DataObject;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;
import ui.profile.model.memory.MemoryNode;

/**
 * Table panel for per-port transfers. Each distinct compute-unit/port pair maps to a single
 * MemoryNode.
 */
public class CuPortTablePanel extends ProfileTablePanel {

	PortTransfers transfers;
	private Map<String, MemoryNode> portDataMap;
	private CuPortTableModel tableModel;

	CuPortTablePanel(ProfileData2 profileData, PortTransfers transfers) {
		super(profileData, null);
		String title = "CU Port Data Transfer Table";
		this.transfers = transfers;
		this.portDataMap = new HashMap<String, MemoryNode>();
		// A null transfers object leaves the index empty.
		if (this.transfers != null) {
			for (PortTransfer transfer : this.transfers.getEntriesList()) {
				ComputeUnitInfo computeUnit = transfer.getComputeUnit();
				PortInfo port = transfer.getPort();
				// For a unit named cu1 and a port named m_axi the key is cu1/m_axi.
				String rowKey = buildRowKey(computeUnit, port);
				// Duplicate pairs keep the first MemoryNode, so rows with the same pair share one
				// data object.
				if (!portDataMap.containsKey(rowKey)) {
					portDataMap.put(rowKey, new MemoryNode(computeUnit, port.getName()));
				}
			}
		}
		this.tableModel = new CuPortTableModel(this);
		this.setModel(this.tableModel);
		this.layoutView();
	}

	public ReportType getTableType() {
		return ReportType.CU_PORT_TRANSFER;
	}

	@Override
	protected AbstractTableModel getTableModel() {
		return tableModel;
	}

	@Override
	public Icon getRowIcon(final DataObject row) {
		// Every row shows the port icon, whatever data object is passed.
		return IconSet.VITIS_IDE_PORT.getIcon();
	}

	@Override
	protected BaseTable createView() {
		tableView = new CuPortTableView(this, getResource());
		return tableView;
	}

	@Override
	public void onDataUpdate(Iterator it) {
		tableModel.updateRows(it);
	}

	@Override
	public DataObject getRowData(int row) {
		// Requires a non-null transfers list; the key is rebuilt exactly as in the constructor, so
		// the lookup finds the stored node.
		PortTransfer portTransfer = transfers.getEntry(row);
		String rowKey = buildRowKey(portTransfer.getComputeUnit(), portTransfer.getPort());
		return portDataMap.get(rowKey);
	}

	@Override
	protected void populatePopupMenu(final JPopupMenu menu) {
	}

	@Override
	protected SortableTable createSortableTable() {
		return createView();
	}

}
