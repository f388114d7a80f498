/*
 * Combo box of systems for the generate-system dialog that gives every item the same system icon
 * and reports its selection as locked.
 */
package ui.views.schematic.generate;

import java.util.Iterator;

import ui.frmwork.resources.Resource;
import ui.images.ElfImages;
import ui.utils.swing.combo.StringComboBoxBase;
import ui.views.schematic.GenerateSystemDialog;

public class SystemComboBox extends StringComboBoxBase 
{
	final GenerateSystemDialog dialog;

	public SystemComboBox(GenerateSystemDialog dialog, String leadtext, Iterator prims, Resource tooltip) {
		super(leadtext,prims,tooltip);
		this.dialog = dialog;
	}
	
	/**
	 * The item argument is not consulted.
	 */
	@Override
	public ElfImages getItemDescriptor(Object item) {
		return ElfImages.RSB_SYSTEM;
	}
	
	@Override
	protected boolean isSelectionLocked() {
		return true;
	}	
}
