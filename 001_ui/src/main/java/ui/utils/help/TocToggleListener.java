/*
 * Handles clicks on the TOC toggle: it shows or hides the navigator panel to match the toggle.
 * When the toggle turns on, it deselects a selected search toggle, clears search highlights and
 * switches to the navigator named TOC.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ParamWidget;

class TocToggleListener implements ActionListener {
	
	final ParamWidget tocButton;
	final ParamWidget searchButton;
	
	final HelpUI helpUI;
	
	TocToggleListener(HelpUI helpUI, ParamWidget tocButton, ParamWidget searchButton) {
		this.helpUI = helpUI;
		this.tocButton = tocButton;
		this.searchButton = searchButton;
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) { 
		boolean sel = tocButton.isSelected();
		helpUI.tocPanel.setVisible(sel);
		
		if (sel) {
			// Highlights are cleared only when search was actually selected.
			if (searchButton.isSelected()) {
				searchButton.setSelected(false);
				helpUI.clearSearchHighlights();
			}
			helpUI.selectNavigator("TOC");
		}
	}
}
