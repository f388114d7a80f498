/*
 * Tree-table row wrapping one NocParamSet, flagged as root for bus rows and non-root for the ports
 * connected under them.
 */
package ui.data.coregen.axinoc.qos;

import ui.utils.table.ExpandableTableRow;

public class BusPathNode extends ExpandableTableRow {
	private NocParamSet port;
	private Boolean root;
	final BusPathTreePanel panel;

	public BusPathNode(BusPathTreePanel panel, final NocParamSet port,final boolean isRoot) {
		super();
		this.panel = panel;
		this.port = port;
		this.root = isRoot;
	}


	public NocParamSet getPort() {
		return this.port;
	}
	public boolean isRoot() {
		return this.root;
	}

	/**
	 * A read-write port counts as both readable and writable.
	 */
	public boolean isReadable() {
		return this.port.isReadWrite() || this.port.isReadOnly();
	}

	public boolean isWritable() {
		return this.port.isReadWrite() || this.port.isWriteOnly();
	}


	/**
	 * Gives null for every column; the shown cell values come from BusPathTableModel.getValueAt
	 * instead.
	 */
	@Override
	public Object getCellValue(int column) {
		return null;
	}

	@Override
	public String getLabel(boolean bold) {
		return port.getName();
	}

}
