/*
 * Turns the violations selected in the panel into new waivers when its menu item fires.
 * Non-violation items are skipped, as are violations the controller already reports as waived.
 * Each remaining violation becomes a waiver through the controller, and the list, possibly empty,
 * goes to the panel's createWaivers, which opens the waiver dialog.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataItem;

class CreateWaiverAction2 implements ActionListener {
	final ViolationFlatTablePanel panel;
	CreateWaiverAction2(ViolationFlatTablePanel panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Collection<DataItem> selectedItems = this.panel.getSelectedItems();
		ArrayList<ui.waiver.Waiver> list = new ArrayList<ui.waiver.Waiver>();
		for(DataItem item2 : selectedItems) {
			if(item2 instanceof ui.data.drc.Violation == false) { 
				continue; 
			}
			ui.data.drc.Violation violation = (ui.data.drc.Violation)item2;
			if(this.panel.controller.isWaived(violation)) {
				continue;
			}
			ui.waiver.Waiver w = panel.controller.createWaiver(violation);
			list.add(w);
		}


		panel.createWaivers(list);
	}
}
