/*
 * Combo box of platforms that shows the same system icon for every item and reports its selection
 * as locked.
 */
package ui.views.schematic;

import java.util.Iterator;

import ui.frmwork.resources.Resource;
import ui.images.ElfImages;
import ui.utils.swing.combo.StringComboBoxBase;

class PlatformComboBox2 extends StringComboBoxBase 
{
	final ImportPlatformDialog dialog;

	PlatformComboBox2(ImportPlatformDialog dialog, String leadtext, Iterator platforms, Resource tooltip) {
		super(leadtext,platforms,tooltip);
		this.dialog = dialog;
	}

	@Override
	public ElfImages getItemDescriptor(Object item) {
		return ElfImages.RSB_SYSTEM;
	}
	
	@Override
	protected boolean isSelectionLocked() {
		return true;
	}
}
