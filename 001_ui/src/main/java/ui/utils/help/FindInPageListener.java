package ui.utils.help;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.JHelp;
import javax.swing.SwingUtilities;

/**
 * Opens the find bar of the page shown in the help window whose "Find in Page" button was
 * pressed.
 */
class FindInPageListener implements ActionListener {

	final HelpUI helpUI;

	FindInPageListener(HelpUI helpUI) {
		this.helpUI = helpUI;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!(e.getSource() instanceof Component)) {
			return;
		}
		// The help window is found by walking up from the pressed button, so each window's button
		// searches its own page.
		JHelp help = (JHelp) SwingUtilities.getAncestorOfClass(JHelp.class, (Component) e.getSource());
		// Only a HelpViewer delegate has a find bar. With any other viewer, or none, the press
		// does nothing.
		if (help != null && help.getContentViewer() != null && help.getContentViewer().getUI() instanceof HelpViewer) {
			((HelpViewer) help.getContentViewer().getUI()).showFindBar();
		}
	}
}
