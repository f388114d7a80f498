/*
 * Menu listener that does nothing unless the floorplan allows editing. It shows the
 * set-column-values dialog and, only when the dialog is confirmed with OK, writes the chosen value
 * into the chosen user column of the design.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.FloorplanView;

class SetUserColumnsListener implements ActionListener {
	final FloorplanView floorplan;
	final PackagePinsView owner;
	
	SetUserColumnsListener (PackagePinsView owner, FloorplanView floorplan) {
		this.owner = owner;
		this.floorplan = floorplan ; 
	}
	@Override
	public void actionPerformed(ActionEvent ae) {
		if (!floorplan.canEdit()) return;
	    SetColumnValuesDialog sucvd = new SetColumnValuesDialog(floorplan);
	    sucvd.showDialog();
	    if (sucvd.isOK()) {
	      SetColumnValuesDialog.setUserColumnValue(
	          floorplan.getDesign(),
	          sucvd.getSelectedColumnName(), 
	          sucvd.getValue());
	    }
	}
}
