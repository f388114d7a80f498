/*
 * Panel holding a single left-aligned link, with no gaps, that opens the system environment dialog
 * through OpenSystemEnvAction.
 */
package ui.runconfig.dialog;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import ui.utils.swing.button.HyperlinkButton;

class SystemEnvButtonPanel extends JPanel {

	SystemEnvButtonPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		init();
	}

	private void init() {
		add(new HyperlinkButton("System Environment Variables", new OpenSystemEnvAction(this), null));
	}
}
