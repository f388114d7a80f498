/*
 * Forwards every action to its runner's showHints and ignores the event itself.
 */
package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowHintsListener implements ActionListener {
	final TaskRunner owner;

	ShowHintsListener(TaskRunner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.showHints();
	}
}
