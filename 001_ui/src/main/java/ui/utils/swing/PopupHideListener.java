/*
 * Closes a popup tip when the tooltip inside it is clicked, and removes the component's entry from
 * Localizer.activePopups so a later hide finds nothing to close.
 */
package ui.utils.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.Popup;

class PopupHideListener extends MouseAdapter
{
	final Popup popup;
	final JComponent component;

	PopupHideListener(final Popup popup, final JComponent component)
	{
		this.popup = popup;
		this.component = component;
	}

	@Override
	public void mouseClicked(final MouseEvent e)
	{
		popup.hide();
		Localizer.activePopups.remove(component);
	}
}
