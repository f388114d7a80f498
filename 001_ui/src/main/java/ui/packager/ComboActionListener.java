/*
 * Forwards combo box action events to the panel's onEditorChanged, except while the panel's
 * updating flag is set during loadObject.
 */
package ui.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboActionListener implements ActionListener {

	final PackagerPropertyPanel panel;

	ComboActionListener(PackagerPropertyPanel packagerpropertypanel) {
		this.panel = packagerpropertypanel;

	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		if (!panel.updating) {
			panel.onEditorChanged();
		}
	}
}
