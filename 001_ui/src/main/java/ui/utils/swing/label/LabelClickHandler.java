/*
 * Mouse listener that ResourceLabel.runLater installs. On each press, and only while the label's
 * pressEnabled flag is on, it stores the event on the label for getSourceName and then runs the
 * stored action through ActionRunner.
 */
package ui.utils.swing.label;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.ActionRunner;

class LabelClickHandler extends MouseAdapter {
	final Runnable r;
	final ResourceLabel owner;

	LabelClickHandler(final ResourceLabel owner, Runnable r) {
		this.owner = owner;
		this.r = r;
	}

	@Override
	public void mousePressed(MouseEvent me) {
		if (!owner.pressEnabled)
			return;
		
		owner.lastMouseEvent = me;
		ActionRunner.run(r, false);
	}
	
	
}
