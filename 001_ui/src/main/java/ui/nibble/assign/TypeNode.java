/*
 * Group node in the table that shows a type string as its label and in column 0, and the inherited
 * instanceCount in column 1.
 */
package ui.nibble.assign;

import ui.utils.table.TableModelBase;

public class TypeNode extends TypeNodeBase {
	private String type;

	public TypeNode(TableModelBase parent, String type) {
		// The node holds no data object, only the type string.
		super(parent, null);
		this.type = type;
	}

	@Override
	public String getLabel(boolean selected) {
		return type;
	}

	@Override
	public Object getColumnValue(int column) {
		if (column == 0) return type;
		else if (column == 1) return instanceCount;
		return null;
	}

	public String getType() {
		return type;
	}

}
