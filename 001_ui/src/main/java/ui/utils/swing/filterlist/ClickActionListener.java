/*
 * Runs an activation action on a list press, holding the press in pendingMouseEvent while it runs
 * so getSourceName can build its script text from it.
 */
package ui.utils.swing.filterlist;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.utils.swing.SwingUtils;

class ClickActionListener extends MouseAdapter
{
	final Runnable action;
	final FilterableList list;

	ClickActionListener(FilterableList list, Runnable action)
	{
		this.list = list;
		this.action = action;
	}

	@Override
	public void mousePressed(final MouseEvent event)
	{
		this.list.pendingMouseEvent = null;
		this.list.pendingKeyEvent = null;

		if (!SwingUtils.isPopupTrigger(event))
		{
			// A press that maps to no row is ignored, unless the list is empty, where the action
			// still runs.
			if (list.locationToIndex(event.getPoint()) == -1 && !list.isEmpty())
			{
				// The user selected a row that is not in the list.
				return;
			}

			this.list.pendingMouseEvent = event;
			ActionRunner.runAction(action, false);
			this.list.pendingMouseEvent = null;
		}
		else
		{
			Runnable runner = new Runnable()
				{
					public void run()
					{
						if (list.locationToIndex(event.getPoint()) == -1)
						{
							// The user selected a row that is not in the list.
							return;
						}
						list.pendingMouseEvent = event;
						ActionRunner.runAction(action, false);
					}
				};
			// Popup-trigger presses run the action on a later event-dispatch pass, after the
			// current press finishes.
			SwingUtilities.invokeLater(runner);
		}
	}
}
