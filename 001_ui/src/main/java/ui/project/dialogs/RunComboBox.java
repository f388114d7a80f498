/*
 * Run combo box for the lab export dialog that shows each Run with the icon the host view gives
 * it, and IconSet.ELLAREL for any other item.
 */
package ui.project.dialogs;

import ui.data.experiment.Run;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class RunComboBox extends BlockDesignComboBoxBase {

	final LabEditionExportDialog owner;

	RunComboBox (LabEditionExportDialog owner, String name, Resource desc) {
		super(name, desc);
		this.owner = owner;
	}
	
	@Override
	public IconSet getItemDescriptor (Object item) {

    	if (item instanceof Run) {
    		
    		Run run = (Run) item;
    		return owner.host.getRunIcon(run);
    	}
    	 	
        return IconSet.ELLAREL;
	}
}
