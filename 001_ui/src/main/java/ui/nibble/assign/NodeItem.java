package ui.nibble.assign;

import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * A row of the nibble assignment table (a type, an instance or a nibble): the object it stands
 * for, and the value of each of its columns (getColumnValue); its label is its first column.
 */
public abstract class NodeItem extends ExpandableTableRow<NodeItem> {
	private final Object data;

	protected NodeItem(TableModelBase parent, Object data) {
		super(parent);
		this.data = data;
	}

	/** The object the row stands for (null for a row that only groups others). */
	public Object getData() {
		return data;
	}

	/** The value that the column shows for the row. */
	public abstract Object getColumnValue(int column);

	@Override
	public Object getCellValue(int column) {
		// Cells and the label both come from getColumnValue, so a subclass implements only that.
		return getColumnValue(column);
	}

	@Override
	public String getLabel(boolean fullName) {
		Object value = getColumnValue(0);
		// A null first column gives an empty label, never null.
		return value != null ? value.toString() : "";
	}
}
