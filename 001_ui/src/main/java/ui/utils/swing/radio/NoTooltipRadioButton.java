/*
 * A resource radio button that discards every tooltip, including the one set from the resource
 * while the superclass constructor runs.
 */
package ui.utils.swing.radio;

import ui.frmwork.resources.Resource;

@SuppressWarnings("serial")
class NoTooltipRadioButton extends ResourceRadioButton {
	
	final RadioPanel owner;
	
	NoTooltipRadioButton(RadioPanel owner, boolean selected, Resource resource) {
		super(selected, resource);
		this.owner = owner;
	}

	@Override
	public void setToolTipText(String text) {
	}
}
