/*
 * Re-runs validation in the insert-bin dialog whenever its color picker fires, so the OK button
 * follows the chosen color.
 */
package ui.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorListener implements ActionListener {
	final InsertBinDialog dialog;

	ColorListener(InsertBinDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.validateInput();
	}

}
