/*
 * Keeps the Collapse All and Expand All buttons enabled only while the TOC toggle is selected,
 * re-reading the toggle on each of its state changes.
 */
package ui.utils.help;

import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.button.ParamWidget;

class TocStateListener implements ChangeListener {
	
	final ParamWidget tocButton;
	final JButton collapseButton;
	final JButton expandButton;
	
	final HelpUI helpUI;
	
	TocStateListener(HelpUI helpUI, ParamWidget tocButton, JButton collapseButton, JButton expandButton) {
		this.helpUI = helpUI;
		this.tocButton = tocButton;
		this.collapseButton = collapseButton;
		this.expandButton = expandButton;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		boolean sel = tocButton.isSelected();
		collapseButton.setEnabled(sel);
		expandButton.setEnabled(sel);
		
	}
}
