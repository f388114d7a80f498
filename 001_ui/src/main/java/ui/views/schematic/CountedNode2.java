/*
 * Tree row for a folder, labelled with the folder's name and, when asked, its child count.
 */
package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.common.Folder;

/**
 * Tree node that can display the number of children in a folder.
 */
class CountedNode2 extends BaseNode {

	private Folder item;

	public CountedNode2(PlatformInterfaceView view, Folder item) {
		super(view);
		this.item = item;
	}

	@Override
	public String getLabel(boolean showCount) {
		int count = item.getCount();
		String s = item.getName();
		// A negative count leaves just the name; a folder named "External Interfaces" with count 3
		// reads "External Interfaces (3)".
		if (showCount && count >= 0)
			s = s + " (" + count + ")";
		return s;
	}

	@Override
	public Object getCellValue(int columnIndex) {
		return this;
	}

	@Override
	public boolean isLeafRow() {
		return true;
	}

	@Override
	public DataObject getSourceRow() {
		return item;
	}
}
