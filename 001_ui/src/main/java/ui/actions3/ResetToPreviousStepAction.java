/*
 * Asks the user to confirm a reset named by the menu item's current text and calls showRunReset on
 * the owner only after OK.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.utils.swing.CustomOptionPane;

class ResetToPreviousStepAction implements ActionListener
{
	final MenuItem textField;
	final RunContextMenu owner;

	ResetToPreviousStepAction(RunContextMenu owner, MenuItem textField)
	{
		this.owner = owner;
		this.textField = textField;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		String msg = "OK to '" + this.textField.getText() + "'?";
		int nResponse = CustomOptionPane.showTitledDialog(this.owner.application.getFrame(), msg, "Reset to Previous Step", JOptionPane.OK_CANCEL_OPTION);
		// Zero is the JOptionPane OK value; cancel, closing the dialog or any other answer returns
		// without resetting.
		if (nResponse != 0)
		{
			return;
		}
		this.owner.showRunReset();
	}
}
