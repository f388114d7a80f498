package ui.views.schematic;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.addr.BlockObject;
import ui.data.addr.Net;

/**
 * The rows of the nets table of a block: each net with the number of pins it connects and the
 * block that drives it.
 */
class NetsTableModel extends ItemTableModel {

	NetsTableModel(int count) {
		super(count);
	}

	@Override
	public void setRows(Iterator nets) {
		// Replaces every row; each item must be a Net, or the cast throws.
		rows.clear();
		while (nets.hasNext()) {
			rows.add((Net) nets.next());
		}
		fireTableChanged(new TableModelEvent(this));
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "Name";
		case 1:
			return "Pins";
		case 2:
			return "Driver";
		}
		return "";
	}

	@Override
	public Class<?> getColumnClass(int column) {
		// The pin count is an Integer, so the table renders it as a number.
		return column == 1 ? Integer.class : String.class;
	}

	@Override
	public Object getValueAt(int row, int column) {
		Net net = (Net) getItem(row);
		// A row with no net shows as empty cells rather than failing.
		if (net == null) {
			return "";
		}
		switch (column) {
		case 0:
			return net.getName();
		case 1:
			return net.getEndpoints().size();
		case 2:
			// A net with no driver shows an empty Driver cell.
			BlockObject driver = net.getDriverNode();
			return driver != null ? driver.getName() : "";
		}
		return "";
	}
}
