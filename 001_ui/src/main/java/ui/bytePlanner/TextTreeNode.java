package ui.bytePlanner;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Customized tree node to correspond to a piece of text.  Used for filtering conditions.
 */
public class TextTreeNode extends DefaultMutableTreeNode {

	/**
	 * Construct the customized node.
	 * @param textLine  The text to associate with the tree node.
	 */
	public TextTreeNode(String textLine) {
		// The node is recognised by its class in isTextNode, not by its user object.
		super(textLine);
	}
}
