/*
 * Keeps a route dialog's net list in step with its radio button. On every item state change, the
 * list is enabled only while the button is selected, and a selected button brings its card to the
 * front.
 */
package ui.cellcreate;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JList;

import ui.utils.swing.radio.ResourceRadioButton;

class CardSwitchListener implements ItemListener {
	final JList list;
	final ResourceRadioButton checkBox;
	final RouteDesignDialog dialog;

	CardSwitchListener(RouteDesignDialog dialog, JList list, ResourceRadioButton checkBox) {
		this.dialog = dialog;
		this.list = list;
		this.checkBox = checkBox;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		list.setEnabled(checkBox.isSelected());
		if (checkBox.isSelected()) {
			// Cards are registered under the radio button's text, so this shows the card holding
			// this button's net list.
			CardLayout layout = (CardLayout) dialog.cardPanel.getLayout();
			layout.show(dialog.cardPanel, checkBox.getText());
		}
	}
}
