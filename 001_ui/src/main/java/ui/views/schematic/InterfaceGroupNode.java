package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.addr.BlockObject;

/**
 * Tree node for an interface group inside a platform.
 */
class InterfaceGroupNode extends BaseNode {

	/** The block. */
	private BlockObject group;

	/**
	 * Create block node.
	 * 
	 * @param group
	 *            block object.
	 */
	public InterfaceGroupNode(PlatformInterfaceView view, BlockObject group) {
		super(view);
		this.group = group;
	}

	/**
	 * Return the block associated with this node.
	 * 
	 * @return the block
	 */
	public BlockObject getGroup() {
		return group;
	}

	@Override
	public String getLabel(boolean showCount) {
		// The label is the block name alone; showCount is ignored.
		return group.getName();
	}

	@Override
	public Object getCellValue(int columnIndex) {
		// Every column yields the node itself rather than a per-column value.
		return this;
	}

	@Override
	public DataObject getSourceRow() {
		return group;
	}

	@Override
	public boolean isLeafRow() {
		// Reported as a leaf row even though rebuildModel adds InterfaceNode children under it.
		return true;
	}

}
