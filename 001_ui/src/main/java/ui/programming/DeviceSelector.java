/*
 * Combo box for choosing the device to program; it lists whatever the given iterator yields and
 * gives every entry the same device icon, whatever the item is.
 */
package ui.programming;

import java.util.Iterator;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

@SuppressWarnings("serial")
class DeviceSelector extends BlockDesignComboBoxBase {
	final ProgramFpgaDialog dialog;

	DeviceSelector(ProgramFpgaDialog dialog, String name, Iterator iterator, Resource strKey) {
		super(name, iterator, strKey);
		this.dialog = dialog;
	}

	@Override
	public IconSet getItemDescriptor(Object object) {
		return IconSet.DEVICE;
	}
}
