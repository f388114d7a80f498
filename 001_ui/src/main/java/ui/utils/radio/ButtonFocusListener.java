/*
 * Copies the inner radio button's focus into the owner's focused flag: set on gain, cleared on
 * loss. Each change repaints the owner so paintComponent draws or erases the outline.
 */
package ui.utils.radio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ButtonFocusListener implements FocusListener
{
	final LabeledRadioButton owner;

	ButtonFocusListener(LabeledRadioButton owner)
	{
		this.owner = owner;
	}

	public void focusGained(FocusEvent arg0)
	{
		owner.focused = true;
		owner.repaint();
	}

	public void focusLost(FocusEvent arg0)
	{
		owner.focused = false;
		owner.repaint();
	}
}
