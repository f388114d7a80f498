package ui.utils.swing.filterlist;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Popup triggers are checked on both press and release, because platforms differ on which one
 * carries the trigger.
 */
class PopupTriggerListener extends MouseAdapter
{
	final FilterableList list;

	PopupTriggerListener(FilterableList list)
	{
		this.list = list;
	}

	@Override
	public void mouseReleased(MouseEvent event)
	{
		showPopup(event);
	}

	@Override
	public void mousePressed(MouseEvent event)
	{
		showPopup(event);
	}

	/**
	 * Show the context menu if this is a popup trigger on the list and the
	 * list has a selection.
	 * 
	 * @param event
	 *            to be tested
	 */
	private void showPopup(MouseEvent event)
	{
		if (event.isPopupTrigger() && list.equals(event.getSource()))
		{
			// No menu is shown when the list has no selection.
			if (!list.getSelectedValuesList().isEmpty())
			{
				final JPopupMenu popupMenu = list.createPopupMenu();
				popupMenu.show(list, event.getX(), event.getY());
			}
		}
	}
}
