/*
 * Node whose check state sets the package view's grid visibility.
 */
package ui.views.packageview;

import javax.swing.Icon;

class GridNode extends BaseNode {
	final PinTreeView view;

	public GridNode(PinTreeView view, String text, Icon icon) {
		super(text, icon);
		this.view = view;
	}
}
