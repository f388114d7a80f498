package ui.utils.swing.combo;

import java.awt.event.KeyEvent;

import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

/**
 * This is an internal class which extends <code>ResourceLabel</code> which
 * extends <code>JLabel</code>. This label is necessary for achieving a
 * hot-key label behavior for <code>BlockDesignComboBoxBase</code>.
 * 
 * @see BlockDesignComboBoxBase
 */
class ComboPopupLabel extends ResourceLabel
{
	/**
	 * The owner's popupOnFocus flag is toggled by this label while it handles its keys.
	 */
	final BlockDesignComboBoxBase owner;

	ComboPopupLabel (BlockDesignComboBoxBase owner, String text, int mnemonic, Resource resource)
	{
		super (text, mnemonic, resource);
		this.owner = owner;
	}

	@Override
	protected void processKeyEvent (KeyEvent e)
	{
		// Very important changing the status of popup-on-focus variable. The popup
		// will not popup until this event is finished.
		owner.popupOnFocus = false;
		super.processKeyEvent (e);
		// Restored right after the key event, so later focus changes do not open the popup.
		owner.popupOnFocus = true;
	}
}
