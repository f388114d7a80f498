/*
 * Copies the Check All box's state to every interface-type check box in the view's map, then
 * clears, rebuilds and reopens the first level of the interface tree once.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Listen to actions from the "Check All" check box of the interfaces view.
 */
class CheckAllListener implements ActionListener {

	final PlatformInterfaceView view;
	CheckAllListener(PlatformInterfaceView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// While set, InterfaceCheckListener skips its rebuild, so the boxes changed here cause no
		// rebuild per box.
		view.suppressEvents = true;
		for (ResourceCheckBox cb: view.groupCheckBoxes.values()) {
			cb.setSelected(view.checkAllBox.isSelected());
		}
		view.suppressEvents = false;
		view.interfaceTable.clearTable();
		view.interfaceTable.refreshTable();
        view.interfaceTable.expandFirstLevel();
	}
}
