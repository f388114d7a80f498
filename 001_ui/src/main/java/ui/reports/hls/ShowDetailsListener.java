/*
 * Button listener that expands the general-information block of an HlsSynthesisPanel from its
 * one-line header into the full grid.
 */
package ui.reports.hls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class ShowDetailsListener implements ActionListener {

	final JPanel headerPanel;
	final JPanel detailsPanel;
	final HlsSynthesisPanel owner;

	ShowDetailsListener(HlsSynthesisPanel owner, JPanel headerPanel, JPanel detailsPanel) {
		this.owner = owner;
		this.headerPanel = headerPanel;
		this.detailsPanel = detailsPanel;
	}

	/**
	 * Hides the header line and shows the details grid; HideDetailsListener reverses both.
	 */
	@Override
	public void actionPerformed(ActionEvent actionevent) {
		headerPanel.setVisible(false);
		detailsPanel.setVisible(true);
	}
}
