/*
 * Renders pin tree rows using each node's own text and icon.
 */
package ui.views.packageview;

import javax.swing.Icon;

import ui.utils.swing.tree.tristate.StateTreeCellRenderer;

class NodeCellRenderer extends StateTreeCellRenderer {
	final PinTreeView view;

	public NodeCellRenderer(PinTreeView view, PinTree tree) {
		super(tree);
		this.view = view;
	}

	@Override
	public Icon getFolderIcon(Object value, boolean leaf, boolean expanded, int row) {
		// Every row value is cast to BaseNode, so the model may hold only BaseNode instances; a
		// node with a null icon falls back to the default folder icon.
		Icon icon = ((BaseNode) value).getIcon();
		if (icon == null) {
			icon = super.getFolderIcon(value, leaf, expanded, row);
		}
		return icon;
	}

	@Override
	public String getLabelText(Object value, boolean leaf, boolean expanded, int row) {
		return ((BaseNode) value).getText();
	}
}
