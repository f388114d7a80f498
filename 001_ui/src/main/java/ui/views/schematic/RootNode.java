package ui.views.schematic;

import ui.data.prefs.DataObject;

/**
 * Root node of the platform interface tree: the platform and its interfaces hang under it. It
 * stands for no design object of its own.
 */
class RootNode extends BaseNode {

	RootNode(PlatformInterfaceView view) {
		super(view);
	}

	@Override
	public String getLabel(boolean showCount) {
		return "Platform Interfaces";
	}

	@Override
	public Object getCellValue(int columnIndex) {
		// Every column shows the node itself, and its label is the fixed title.
		return this;
	}

	@Override
	public boolean isLeafRow() {
		return false;
	}

	/**
	 * Null, since the root stands for no design object and so has no row of the design behind it.
	 */
	@Override
	public DataObject getSourceRow() {
		return null;
	}
}
