package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ParamWidget;

/**
 * The search and TOC toggles rule each other out. Turning search on switches the TOC off and shows
 * the search navigator; turning it off removes its highlights and hides the panel.
 */
class SearchToggleListener implements ActionListener {

	final ParamWidget searchButton;
	final ParamWidget tocButton;

	final HelpUI helpUI;

	SearchToggleListener(HelpUI helpUI, ParamWidget searchButton, ParamWidget tocButton) {
		this.helpUI = helpUI;
		this.searchButton = searchButton;
		this.tocButton = tocButton;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean selected = searchButton.isSelected();
		if (selected) {
			// The search navigator shows in the same panel as the TOC. The panel stays visible,
			// and only the TOC toggle goes off.
			tocButton.setSelected(false);
			helpUI.tocPanel.setVisible(true);
			helpUI.selectNavigator("Search");
		} else {
			// The search highlights go first. The panel then stays visible only while the TOC
			// toggle is on.
			helpUI.clearSearchHighlights();
			helpUI.tocPanel.setVisible(tocButton.isSelected());
		}
	}
}
