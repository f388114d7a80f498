package ui.utils.swing.button;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.ComponentUtils;

/**
 * Key listener that runs the button's callback when its activation key or
 * Alt plus its mnemonic is pressed.
 */
class MnemonicKeyListener extends KeyAdapter
{
	final ParamWidget button;

	MnemonicKeyListener( ParamWidget button )
	{
		this.button = button;
	}

	@Override
	public void keyPressed(final KeyEvent keyEvent)
	{
		// Either the activation key or Alt together with the mnemonic key code triggers the
		// callback; any other key is ignored.
		if ( ComponentUtils.isActivationKey(keyEvent) || (keyEvent.isAltDown() && keyEvent.getKeyCode() == button.getMnemonic()))
		{
			// Presses closer than 100 ms to the previous event are dropped as repeats, but they
			// still reset the timer.
			button.fireIfElapsed(keyEvent.getWhen(), 100);
		}
	}
}
