package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.addr.ExtPort;

/**
 * Tree node for an interface inside a group node.
 */
class InterfaceNode extends BaseNode {

	/** The port interface. */
	private ExtPort interfaceData;

	/**
	 * Create interface node.
	 * 
	 * @param ext
	 *            port interface.
	 */
	public InterfaceNode(PlatformInterfaceView view, ExtPort ext) {
		super(view);
		this.interfaceData = ext;
	}

	@Override
	public String getLabel(boolean showCount) {
		// The label is the port name; showCount is ignored.
		return interfaceData.getName();
	}

	@Override
	public Object getCellValue(int columnIndex) {
		return this;
	}

	@Override
	public DataObject getSourceRow() {
		// Exposes the ExtPort, which is the type that onRowActivated and the popup selection act
		// on.
		return interfaceData;
	}

	@Override
	public boolean isLeafRow() {
		return true;
	}

}
