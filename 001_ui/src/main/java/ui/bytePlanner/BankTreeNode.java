package ui.bytePlanner;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.device.iobank.ConstraintHolder;

/**
 * Customized tree node to correspond to a bank node.  Used for filtering conditions.
 */
public class BankTreeNode extends DefaultMutableTreeNode {

	/**
	 * Construct the customized node.
	 * @param bank	The associated base object.
	 */
	public BankTreeNode(ConstraintHolder bank) {
		// The ConstraintHolder user object is what isBankNode and the renderer test for.
		super(bank);
	}
}
