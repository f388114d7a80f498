/*
 * Selection model for the route dialog's net lists that reports no index as selected, so rows
 * never render highlighted.
 */
package ui.cellcreate;

import javax.swing.DefaultListSelectionModel;

class NoSelectionModel extends DefaultListSelectionModel {
	final RouteDesignDialog dialog;

	NoSelectionModel(RouteDesignDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean isSelectedIndex(int index) {
		return false;
	}

	@Override
	public boolean isSelectionEmpty() {
		return false;
	}
}
