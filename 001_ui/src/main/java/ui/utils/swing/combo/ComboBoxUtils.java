package ui.utils.swing.combo;

import javax.accessibility.Accessible;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Helpers of combo boxes.
 */
public class ComboBoxUtils {

	private ComboBoxUtils() {
	}

	/** The list of the combo box's popup while the popup is open, else null. */
	public static JList<?> getPopupList(JComboBox<?> comboBox) {
		// Without a UI, or with the popup closed, there is no list to return.
		if (comboBox == null || !comboBox.isPopupVisible() || comboBox.getUI() == null) {
			return null;
		}
		// The basic UI gives its popup as accessible child 0; a UI whose first child is no
		// ComboPopup yields null.
		Accessible child = comboBox.getUI().getAccessibleChild(comboBox, 0);
		return child instanceof ComboPopup ? ((ComboPopup) child).getList() : null;
	}
}
