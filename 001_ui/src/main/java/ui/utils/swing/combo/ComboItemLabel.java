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
class ComboItemLabel extends ResourceLabel
{
	/**
	 * Returned by createLabelField. It behaves like ComboPopupLabel but is handed out as a
	 * ResourceLabel.
	 */
	final BlockDesignComboBoxBase owner;

	ComboItemLabel (BlockDesignComboBoxBase owner, String text, int mnemonic, Resource resource)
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
		// Reset once the event is processed, so only focus gained during the key event opens the
		// popup.
		owner.popupOnFocus = true;
	}
}
