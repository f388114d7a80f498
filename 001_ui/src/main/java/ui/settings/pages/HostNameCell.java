package ui.settings.pages;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the name of a remote host; the host's whole name is its tooltip.
 */
class HostNameCell extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	final ManualConfigPanel owner;

	HostNameCell(ManualConfigPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void setValue(Object value) {
		super.setValue(value);
		// A null value clears the tooltip, so a reused renderer keeps nothing from the previous
		// host.
		setToolTipText(value != null ? value.toString() : null);
	}
}
