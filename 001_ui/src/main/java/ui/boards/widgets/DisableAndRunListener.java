/*
 * Action for the run button: it disables that button first, then hands off to the runner's
 * runAndDisable.
 */
package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableAndRunListener implements ActionListener {
	final TaskRunner owner;

	DisableAndRunListener(TaskRunner owner) {
		this.owner = owner;
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.runButton.setEnabled(false);
		owner.runAndDisable();
	}
}
