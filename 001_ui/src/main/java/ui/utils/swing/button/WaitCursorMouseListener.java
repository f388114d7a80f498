/*
 * On a mouse press, when the owner's waitCursor is set, saves its current cursor into savedCursor
 * and shows the busy cursor instead.
 */
package ui.utils.swing.button;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.ComponentUtils;

class WaitCursorMouseListener extends MouseAdapter
{
	final ResourceJideButton owner;

	WaitCursorMouseListener(ResourceJideButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent me)
	{
		if (owner.waitCursor )
		{
			Cursor current = owner.getCursor();
			// Skipping an already busy cursor keeps a second press from saving the busy cursor
			// over the original.
			if (current != ComponentUtils.BUSY_CURSOR )
			{
				owner.savedCursor = current;
				owner.setCursor(ComponentUtils.BUSY_CURSOR);
			}
		}
	}
}
