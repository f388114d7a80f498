package ui.frmwork.shortcuts;

import com.jidesoft.shortcut.KeyboardShortcut;

import java.awt.event.InputEvent;

import javax.swing.KeyStroke;

/**
 * The shortcut of a menu mnemonic: Alt with the mnemonic's key.
 */
public class MnemonicShortcut extends KeyboardShortcut
{
	/**
	 * @param mnemonic the key code of the mnemonic, as JMenuItem.getMnemonic gives it
	 * @throws IllegalArgumentException for a key code that is no key
	 */
	public MnemonicShortcut(int mnemonic)
	{
		super(toKeyStroke(mnemonic));
	}

	private static KeyStroke toKeyStroke(int mnemonic)
	{
		// JMenuItem.getMnemonic gives 0 when an item has no mnemonic, so that case is refused
		// instead of making a stroke.
		if (mnemonic <= 0)
		{
			throw new IllegalArgumentException("No key for the mnemonic " + mnemonic);
		}
		return KeyStroke.getKeyStroke(mnemonic, InputEvent.ALT_DOWN_MASK);
	}
}
