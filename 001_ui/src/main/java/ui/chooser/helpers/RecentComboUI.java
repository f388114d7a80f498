/*
 * Combo UI whose only change is to create a RecentComboPopup.
 */
package ui.chooser.helpers;

import javax.swing.plaf.basic.ComboPopup;

import ui.utils.swing.combo.ComboBoxUI2;

class RecentComboUI extends ComboBoxUI2 {
	
	@Override protected ComboPopup createPopup() {
		
		return new RecentComboPopup(this, comboBox);
	}
}
