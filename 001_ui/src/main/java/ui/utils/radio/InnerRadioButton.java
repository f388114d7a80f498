/*
 * Radio button placed inside LabeledRadioButton. It is built from the railway flag and resource
 * key its owner passes in, and keeps a reference back to that owner.
 */
package ui.utils.radio;

import ui.frmwork.resources.Resource;
import ui.utils.swing.radio.ResourceRadioButton;

// Ignores tooltips; the owning panel shows them.
class InnerRadioButton extends ResourceRadioButton
{
	final LabeledRadioButton owner;

	InnerRadioButton(LabeledRadioButton owner, boolean isRailway, Resource key)
	{
		super(isRailway, key);
		this.owner = owner;
	}

	/**
	 * LabeledRadioButton.setToolTipText still forwards text here, but the call has no effect.
	 */
	@Override
	public void setToolTipText(String text) {}
}
