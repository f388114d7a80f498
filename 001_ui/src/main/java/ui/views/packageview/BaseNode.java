/*
 * Tree node that carries its own label and icon for the pin tree renderer; subclasses either set
 * the protected fields or override the getters.
 */
package ui.views.packageview;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.icons.IconFactory;

class BaseNode extends DefaultMutableTreeNode {
	protected Icon icon;
	protected String label;

	public BaseNode() {
		this(null, IconFactory.createIcon(IconFactory.DEFAULT_PAINT));
	}

	public BaseNode(String text, Icon nodeIcon) {
		icon = nodeIcon;
		this.label = text;
	}

	public Icon getIcon() {
		return icon;
	}

	public String getText() {
		return label;
	}
}
