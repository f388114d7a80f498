/*
 * Listener that calls the panel's refreshView with both flags true on every action event it
 * receives.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportActionListener implements ActionListener {

	final ViolationsPanel panel;

	ReportActionListener(ViolationsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.refreshView(true, true);
	}
}
