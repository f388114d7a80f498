package ui.nibble.assign;

import ui.utils.table.TableModelBase;

/**
 * A row that groups the instances of one type; it counts the instances under it.
 */
public abstract class TypeNodeBase extends NodeItem {
	/** The number of instance rows under this row. */
	protected int instanceCount;

	protected TypeNodeBase(TableModelBase parent, Object data) {
		super(parent, data);
	}

	/** Adds the instance's row under this row. */
	public void addInstance(NodeItem instance) {
		// Add instances only through this method: addChild alone leaves the count behind.
		addChild(instance);
		instanceCount++;
	}

	public int getInstanceCount() {
		return instanceCount;
	}
}
