/*
 * Makes a click on the label act like a click on the button: if the owner is enabled, it flips the
 * button's selection and moves keyboard focus to the button.
 */
package ui.utils.radio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectOnClickListener extends MouseAdapter
{
	final LabeledRadioButton owner;

	SelectOnClickListener(LabeledRadioButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent evt)
	{
		if (owner.isEnabled())
		{
			owner.radioButton.setSelected(!owner.radioButton.isSelected());
			owner.radioButton.requestFocus();
		}
	}
}
