/*
 * Wizard dialog that holds its ParamPanel owner and adds a label, built from a null Resource, as
 * the first item of the button panel.
 */
package ui.param.editor;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.wizard.WizardDialog;

import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

class ButtonDialogB extends WizardDialog
{
	final ParamPanel owner;
	ButtonDialogB(ParamPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public ButtonPanel createButtonPanel()
	{
		ButtonPanel base = super.createButtonPanel();
		// Inserting at 0 keeps the superclass buttons after the label.
		base.add(new ResourceLabel((Resource)null), 0);
		
		return base;
	}
}
