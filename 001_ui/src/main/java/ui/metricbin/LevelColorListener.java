/*
 * Re-runs validation in the insert-level dialog when its color picker fires, keeping the OK button
 * in step with the color.
 */
package ui.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelColorListener implements ActionListener {
	final InsertLevelDialog dialog;

	LevelColorListener(InsertLevelDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.validateInput();
	}

}
