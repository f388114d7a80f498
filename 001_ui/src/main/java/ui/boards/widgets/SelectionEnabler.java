/*
 * On every change of tree selection, enables the dialog's default button only while the chooser
 * reports a leaf property selected.
 */
package ui.boards.widgets;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class SelectionEnabler implements TreeSelectionListener {

	final PropertyNameChooser owner;

	SelectionEnabler(PropertyNameChooser propertyNameChooser) {
	    this.owner = propertyNameChooser;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		owner.getDefaultButton().setEnabled(owner.isLeafSelected());
	}
}
