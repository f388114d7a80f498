/*
 * Platform chooser for CompilePlatformDialog. Every item gets the same system icon whatever its
 * value, and isSelectionLocked reports true.
 */
package ui.views.schematic;

import java.util.Iterator;

import ui.data.design.BlockDesign;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class PlatformComboBox extends BlockDesignComboBoxBase {
	final CompilePlatformDialog dialog;

	PlatformComboBox(CompilePlatformDialog dialog, String name, Iterator<BlockDesign> options, Resource accname) {
		super(name, options, accname);
		this.dialog = dialog;
	}

	@Override
	public IconSet getItemDescriptor(Object value) {
		return IconSet.RSB_SYSTEM;
	}

	@Override
	protected boolean isSelectionLocked() {
		return true;
	}
}
