/*
 * Handles a toolbar click by calling expandAll on the current navigator's UI, and does nothing
 * when no navigator is current or its UI is not a HelpTOCNavigatorUI.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.JHelpNavigator;
import javax.help.plaf.HelpNavigatorUI;

class ExpandAllListener implements ActionListener {
	
	final HelpUI helpUI;
	
	ExpandAllListener(HelpUI helpUI) {
		this.helpUI = helpUI;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) { 
		JHelpNavigator nav = helpUI.getCurrentNavigator();
		if (nav != null) {
			HelpNavigatorUI ui = nav.getUI();
			if (ui != null && ui instanceof HelpTOCNavigatorUI) {
				((HelpTOCNavigatorUI)ui).expandAll();
			}
		}
	}
}
