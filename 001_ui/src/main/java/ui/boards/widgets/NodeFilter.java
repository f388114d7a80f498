/*
 * Accepts only tree nodes whose user object is not a String, so label nodes such as the root and
 * the group headings are left out and PropertyNode entries pass.
 */
package ui.boards.widgets;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.TreeNodeFilter;

class NodeFilter implements TreeNodeFilter {

	final PropertyNameChooser owner;

	NodeFilter(PropertyNameChooser propertyNameChooser) {
		this.owner = propertyNameChooser;
	}

	@Override
	public boolean accept(DefaultMutableTreeNode node) {
		return !(node.getUserObject() instanceof String);
	}

}
