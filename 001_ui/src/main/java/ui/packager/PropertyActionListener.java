/*
 * Check box action listener for PackagerPropertyPanel: each click calls onEditorChanged unless the
 * panel's updating flag shows that loadObject is filling the editors.
 */
package ui.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PropertyActionListener implements ActionListener {

	final PackagerPropertyPanel panel;

	PropertyActionListener(PackagerPropertyPanel packagerpropertypanel) {
		this.panel = packagerpropertypanel;

	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		if (!panel.updating) {
			panel.onEditorChanged();
		}
	}
}
