/*
 * Input validator for a ParamTextField that takes validity from the field and sets its overlay
 * icon: an attention icon when the value is invalid, and an information icon for valid bit-string
 * items.
 */
package ui.param.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.frmwork.ParamItem;
import ui.utils.swing.fields.InputValidator;
import ui.utils.swing.fields.ValidationTarget;

class ValidationListener implements InputValidator
{
	@Override
	public boolean isStringValid(String stringInField, ValidationTarget target)
	{
		boolean isValid = owner.isValueValid(stringInField);
		//******** ATTENTION Icon
		if(!isValid)
		{
			owner.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
		}
		//******** INFORMATION Icon
		else if (owner.param.getItem().getDataType() == ParamItem.TYPE_BIT_STRING)
		{
			owner.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
		}

		return isValid;
	}
	
	final ParamTextField owner;
	ValidationListener(ParamTextField owner)
	{
		this.owner = owner;
	}
}
