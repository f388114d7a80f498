package ui.settings.pages;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of the remote hosts table: name, number of jobs and whether the host is used. Editing
 * the jobs or the use of a host is an edit of the page.
 */
class HostTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Column indexes are fixed: 0 is the name, 1 the jobs, 2 whether the host is used.
	 */
	static final String[] COLUMNS = {"Name", "Jobs", "Enabled"};

	final ManualConfigPanel owner;
	final ArrayList<RemoteHost> hosts = new ArrayList<RemoteHost>();

	HostTableModel(ManualConfigPanel owner) {
		this.owner = owner;
	}

	@Override
	public int getRowCount() {
		return hosts.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		switch (column) {
		case 1:
			return Integer.class;
		case 2:
			return Boolean.class;
		default:
			return String.class;
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// The name column is read-only; only the jobs and the enabled flag can be edited.
		return column != 0;
	}

	@Override
	public Object getValueAt(int row, int column) {
		RemoteHost host = hosts.get(row);
		switch (column) {
		case 1:
			return host.getConfiguration();
		case 2:
			return host.enabled;
		default:
			return host.m_name;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		RemoteHost host = hosts.get(row);
		// Any Number is accepted and its intValue is stored; for example, a Long 8 stores 8. Other
		// types, or the name column, are ignored and fire nothing.
		if (column == 1 && value instanceof Number) {
			host.setConfiguration(((Number) value).intValue());
		} else if (column == 2 && value instanceof Boolean) {
			host.enabled = (Boolean) value;
		} else {
			return;
		}
		// The table redraws the cell before the page is told of the edit.
		fireTableCellUpdated(row, column);
		owner.notifyChanged();
	}
}
