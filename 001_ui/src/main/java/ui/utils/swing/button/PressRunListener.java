/*
 * Mouse listener that runs a stored Runnable through ActionRunner as soon as the button is
 * pressed, not on click; release is ignored and the stored owner is never read.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.ActionRunner;

class PressRunListener extends MouseAdapter {

	PressRunListener(ResourceSplitButton owner, Runnable run){
		this.owner=owner;
		this.runnable=run;
	}

	final Runnable runnable;
	final ResourceSplitButton owner;

	@Override
	public void mousePressed(MouseEvent e) {
		ActionRunner.run(runnable, false);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

}
