/*
 * Handles a click on one entry of a color sub-menu built by MenuBuilder. It sends the chosen color
 * to the waveform executive under the menu id of the parent color menu, and shows an error dialog
 * when the command fails.
 */
package ui.views.waveform.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.actions3.ActionMenuItem;
import ui.frmwork.CommandFailedException;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.swing.CustomOptionPane;

class ColorItemListener implements ActionListener {
	final String menuName;
	final ActionMenuItem item;
	final MenuBuilder builder;
	
	ColorItemListener (MenuBuilder builder, ActionMenuItem item, String menuName) {
		this.builder = builder;
		this.item = item;
		this.menuName = menuName;
	}

	@Override
	public void actionPerformed (ActionEvent e) {
		PreferenceEntry userObject = (PreferenceEntry)item.getUserObject();

		try {
			// menuName is the label of the parent color menu, which MenuBuilder registered in
			// messagesByName, so the id sent belongs to that menu and not to the single color
			// entry.
			int msgKey = builder.messagesByName.get(menuName).getMenuid();
			// Drops the first two characters of the preference value and prefixes '#' before
			// sending it as the command argument.
			builder.view.executive.executeMenuItem (msgKey, "#"+((String) userObject.getValue()).substring(2));
		}
		catch (CommandFailedException e1) {
			CustomOptionPane.showExceptionDialog(builder.view.getFrame(), e1, menuName, JOptionPane.ERROR_MESSAGE);
		}
	}
}
