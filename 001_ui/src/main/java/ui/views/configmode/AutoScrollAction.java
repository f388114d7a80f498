/*
 * Auto-scroll toggle that passes each of its action events straight to the owning package pins
 * view.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;

import ui.utils.swing.AutoScrollBase;

class AutoScrollAction extends AutoScrollBase {

	final PackagePinsView owner;
	AutoScrollAction (PackagePinsView owner) {
		this.owner = owner;		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.actionPerformed(e);
	}
}
