/*
 * Mirrors the help window's current navigator in its two toggles: on each change event it reads
 * the navigator from the HelpUI and selects the TOC or search toggle by that navigator's name.
 */
package ui.utils.help;

import javax.help.JHelpNavigator;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.button.ParamWidget;

/**
 * Keeps the TOC and search toggles in step when the user picks a navigator's tab directly.
 */
class NavigatorTabListener implements ChangeListener {

	final ParamWidget tocButton;
	final ParamWidget searchButton;

	final HelpUI helpUI;

	NavigatorTabListener(HelpUI helpUI, ParamWidget tocButton, ParamWidget searchButton) {
		this.helpUI = helpUI;
		this.tocButton = tocButton;
		this.searchButton = searchButton;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		JHelpNavigator navigator = helpUI.getCurrentNavigator();
		if (navigator == null) {
			return;
		}
		String name = navigator.getNavigatorName();
		// A name other than these two exact strings, case included, deselects both toggles, while
		// no navigator at all leaves them as they were.
		tocButton.setSelected("TOC".equals(name));
		searchButton.setSelected("Search".equals(name));
	}
}
