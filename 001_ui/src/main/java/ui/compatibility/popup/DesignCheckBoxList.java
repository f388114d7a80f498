/*
 * Check box list of block designs in which the check box is disabled for any design whose
 * reference is locked.
 */
package ui.compatibility.popup;

import javax.swing.DefaultListModel;

import ui.data.design.BlockDesign;
import ui.frmwork.resources.Resource;
import ui.utils.setup.checkbox.CheckBoxList;

class DesignCheckBoxList extends CheckBoxList<BlockDesign> {
  final OutOfContextSettingsDialog owner;

	DesignCheckBoxList(OutOfContextSettingsDialog owner, DefaultListModel<BlockDesign> model, Resource res) {
		super(model, res);
		this.owner = owner;
	}
	
	public boolean isCheckBoxEnabled(int index) {
		// Each model element is cast to BlockDesign, so the model must hold only designs.
		return !((BlockDesign) getModel().getElementAt(index)).getDesignRef().isLocked();
	}
}
