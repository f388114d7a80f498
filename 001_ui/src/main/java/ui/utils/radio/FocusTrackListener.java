/*
 * Keeps the owner's focused flag in step with the label's focus: set on gain, cleared on loss. The
 * owner is repainted after each change so its outline matches.
 */
package ui.utils.radio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusTrackListener implements FocusListener
{
	final LabeledRadioButton owner;

	FocusTrackListener(LabeledRadioButton owner)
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
