/*
 * Wizard dialog that keeps its owning ParamPanel and puts an extra label at the front of the
 * standard button panel.
 */
package ui.param.editor;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.wizard.WizardDialog;

import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

class ButtonDialogA extends WizardDialog
{
	final ParamPanel owner;
	ButtonDialogA(ParamPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public ButtonPanel createButtonPanel()
	{
		ButtonPanel base = super.createButtonPanel();
		// Index 0 puts the label ahead of every button the superclass added.
		base.add(new ResourceLabel((Resource)null), 0);
		
		return base;
	}
}
