package ui.views.schematic;

import ui.utils.table.ExpandableTableRow;

/**
 * Base tree node of the platform interface view.
 */
abstract class BaseNode extends ExpandableTableRow {

	/**
	 * The owning view, shared by every node in the platform interface tree.
	 */
	final PlatformInterfaceView view;

	BaseNode(PlatformInterfaceView view) {
		super();
		this.view = view;
	}
}
