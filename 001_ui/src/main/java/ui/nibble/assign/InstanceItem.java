/*
 * Table row for a single instance: column 0 shows the given name and every other column is empty;
 * the device is passed to NodeItem.
 */
package ui.nibble.assign;

import ui.data.device.iobank.ConstraintHolder;
import ui.utils.table.TableModelBase;

public class InstanceItem extends NodeItem {
	private ConstraintHolder device;
	private String name;

	public InstanceItem(TableModelBase parent, ConstraintHolder device, String name) {
		super(parent, device);
		this.device = device;
		this.name = name;
	}

	@Override
	public Object getColumnValue(int column) {
		if (column == 0) return name;
		return null;
	}
}
