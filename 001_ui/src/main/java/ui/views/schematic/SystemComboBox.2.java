package ui.views.schematic;

import java.util.Iterator;

import ui.frmwork.resources.Resource;
import ui.images.ElfImages;
import ui.utils.swing.combo.StringComboBoxBase;

/**
 * Systems combo; every item shows the same system icon and the selection is reported as locked.
 */
class SystemComboBox extends StringComboBoxBase 
{
	final GenerateSystemDialog dialog;

	SystemComboBox(GenerateSystemDialog dialog, String leadtext, Iterator prims, Resource tooltip) {
		super(leadtext,prims,tooltip);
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
