/*
 * Each action fired by the inner radio button sets the owner's focused flag and repaints the
 * owner, so its focus outline appears.
 */
package ui.utils.radio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRepaintListener implements ActionListener
{
	final LabeledRadioButton owner;

	ActionRepaintListener(LabeledRadioButton owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.focused = true;
		owner.repaint();
	}
}
