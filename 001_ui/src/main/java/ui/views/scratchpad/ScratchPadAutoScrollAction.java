/*
 * Autoscroll hook that builds a new AutoScrollAction for each event and forwards the event to it,
 * so the toggle state is read fresh every time.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import ui.utils.swing.AutoScrollBase;

class ScratchPadAutoScrollAction extends AutoScrollBase {

	final ScratchPadView owner;
	
	ScratchPadAutoScrollAction(ScratchPadView spv) {
		owner = spv;
	}

	/* (overridden)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		(new AutoScrollAction(owner)).actionPerformed(e);
	}

}
