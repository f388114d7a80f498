/*
 * Combo box of system designs for BuildHardwareDialog that shows the system icon for every item.
 */
package ui.views.schematic;

import java.util.Iterator;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class SystemComboBox
extends BlockDesignComboBoxBase
{
    final BuildHardwareDialog dialog;

    SystemComboBox(BuildHardwareDialog dialog, String iTag, Iterator values, Resource tooltip) 
    {
        super(iTag, values, tooltip);
        this.dialog = dialog;
    }
    
	@Override
	public IconSet
	getItemIcon(Object value)
	{
	    return IconSet.RSB_SYSTEM;
	}

    @Override
    protected boolean 
    isSelectionRequired()
    {
        // A selection is required because BuildHardwareTask reads the selected item and casts it
        // to BlockDesign.
        return true;
    }
}
