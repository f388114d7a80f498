/*
 * Key listener for a ParamTextField: a commit key commits the text, and other key releases
 * recolour the text black or red and refresh the tooltip and overlay.
 */
package ui.param.editor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.frmwork.ParamItem;
import ui.utils.swing.SwingUtils;

class KeyHandler implements KeyListener
{
	final ParamTextField owner;
	KeyHandler(ParamTextField owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (SwingUtils.isCommitKey(e))
			owner.commitValue();
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		if (SwingUtils.isIgnorableKey(e))
			return;
		// Verify and disply text.
		ParamItem item = owner.getParam().getItem();
		// The check uses the text as typed, so the colouring reflects edits that have not been
		// committed.
		boolean valid = owner.context.isValidValue(item, owner.getText());
		if (valid)
		{
			owner.getField().setForeground(Color.black);
		}
		else
		{
			owner.getField().setForeground(Color.red);
		}
		owner.updateTooltip();
		owner.refreshOverlay();
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}
}
