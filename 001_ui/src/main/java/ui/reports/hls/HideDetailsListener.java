/*
 * Button listener that collapses the general-information block of an HlsSynthesisPanel back to its
 * one-line header.
 */
package ui.reports.hls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class HideDetailsListener implements ActionListener {

	final JPanel headerPanel;
	final JPanel detailsPanel;
	final HlsSynthesisPanel owner;

	HideDetailsListener(HlsSynthesisPanel owner, JPanel headerPanel, JPanel detailsPanel) {
		this.owner = owner;
		this.headerPanel = headerPanel;
		this.detailsPanel = detailsPanel;
	}

	/**
	 * Shows the header and hides the details grid; ShowDetailsListener does the reverse.
	 */
	@Override
	public void actionPerformed(ActionEvent actionevent) {
		headerPanel.setVisible(true);
		detailsPanel.setVisible(false);
	}
}
