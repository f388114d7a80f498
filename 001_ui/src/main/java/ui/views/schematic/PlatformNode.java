package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.addr.IpRef;

/**
 * Tree node for the platform.
 */
class PlatformNode extends BaseNode {

	/** The platform. */
	private IpRef platform;

	/**
	 * Create platform node.
	 *
	 * @param platform
	 *            platform object.
	 */
	public PlatformNode(PlatformInterfaceView view, IpRef platform) {
		super(view);
		this.platform = platform;
	}

	@Override
	public String getLabel(boolean showCount) {
		// The label always carries the platform prefix; showCount is ignored.
		return "Platform - " + platform.getName();
	}

	@Override
	public Object getCellValue(int columnIndex) {
		return this;
	}

	@Override
	public boolean isLeafRow() {
		// Reported as a leaf row even though group and folder nodes are added under it.
		return true;
	}

	@Override
	public DataObject getSourceRow() {
		return platform;
	}

}
