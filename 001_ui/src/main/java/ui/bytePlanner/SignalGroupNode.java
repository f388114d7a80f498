package ui.bytePlanner;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.device.slr.DeviceSlr;

/**
 * Customized tree node to correspond to a SLR node.  Used for filtering conditions.
 */
public class SignalGroupNode extends DefaultMutableTreeNode {

	/**
	 * Construct the customized node.
	 * @param deviceSlr The associated base object.
	 */
	public SignalGroupNode(DeviceSlr deviceSlr) {
		// The DeviceSlr user object is what isSignalGroupNode tests for.
		super(deviceSlr);
	}
}
