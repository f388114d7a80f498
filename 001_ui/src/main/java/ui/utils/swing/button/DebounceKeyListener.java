/*
 * On the activation key or Alt plus the owner's mnemonic, passes the key time to the owner, which
 * runs its click handler only after more than 100 ms since its last recorded event.
 */
package ui.utils.swing.button;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.ComponentUtils;

class DebounceKeyListener extends KeyAdapter
{
	final ResourceJideButton owner;

	DebounceKeyListener(final ResourceJideButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed(final KeyEvent keyEvent)
	{
		if ( ComponentUtils.isActivationKey(keyEvent) || (keyEvent.isAltDown() && keyEvent.getKeyCode() == owner.getMnemonic()))
		{
			owner.runIfIntervalElapsed(keyEvent.getWhen(), 100);
		}
	}
}
