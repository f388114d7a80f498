/*
 * Mouse listener added by ResourceSplitButton2.runLater: each press passes the stored Runnable to
 * ActionRunner with false, and the owner is only stored.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.ActionRunner;

class RunListener extends MouseAdapter {

	RunListener(ResourceSplitButton2 owner, Runnable run){
		this.owner=owner;
		this.runnable=run;
	}

	final Runnable runnable;
	final ResourceSplitButton2 owner;

	@Override
	public void mousePressed(MouseEvent e) {
		ActionRunner.run(runnable, false);
	}


}
