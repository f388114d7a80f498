/*
 * Flips a hyperlink button between two labels on each click. Text matching "View as HTML",
 * ignoring case, becomes "View as Table" with its tooltip, and any other text becomes "View as
 * HTML" with its tooltip.
 */
package ui.analyzer.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.HyperlinkButton;

class ViewToggleListener implements ActionListener {
	final HyperlinkButton button;

	ViewToggleListener(final HyperlinkButton hyperlinkButton) {
		super();
		button = hyperlinkButton;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		if (button.getText().equalsIgnoreCase(AnalyzerConstants.VIEW_AS_HTML)) {
			button.setText(AnalyzerConstants.VIEW_AS_TABLE);
			button.setToolTipText(AnalyzerConstants.VIEW_AS_TABLE_TOOLTIP);
		} else {
			button.setText(AnalyzerConstants.VIEW_AS_HTML);
			button.setToolTipText(AnalyzerConstants.VIEW_AS_HTML_TOOLTIP);
		}
	}
}
