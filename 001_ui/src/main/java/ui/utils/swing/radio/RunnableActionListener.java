/*
 * Runs a stored runnable through ActionRunner when its radio button fires an action, but only if
 * the button is showing or has no parent; a button inside a hidden container does nothing.
 */
package ui.utils.swing.radio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.str.ActionRunner;

class RunnableActionListener implements ActionListener {
	
	final ResourceRadioButton owner;
	final Runnable runnable;

	RunnableActionListener(ResourceRadioButton owner, Runnable runnable) {
		this.owner = owner;
		this.runnable = runnable;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner.isShowing() || owner.getParent() == null ) {
			ActionRunner.run(runnable, false);
		}
	}
	
}
