/*
 * Turns mouse activity on a table into logged actions: it sets owner.pendingMouseEvent and then
 * runs the logging runnable. Popup triggers are checked on both press and release. Each shows the
 * menu and logs later, unless a cell editor in the surrounding panel is active. Plain clicks are
 * logged from mouseClicked. Other presses are logged at once, but clicks that land on no row are
 * ignored.
 */
package ui.utils.table;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.panel.selection.CellRenderContext;
import ui.frmwork.str.ActionRunner;
import ui.utils.swing.SwingUtils;

class TableMouseListener extends MouseAdapter
{
	final BaseTable owner;
	final Runnable runnable;

	TableMouseListener(BaseTable baseTable, Runnable loggingRunnable)
	{
		owner = baseTable;
		runnable = loggingRunnable;
	}

	public void mousePressed(final MouseEvent ev)
	{
		// Clears earlier pending events so they are not logged with this press.
		owner.clearPending();
		if (SwingUtils.isPopupTrigger(ev))
		{
			owner.showPopupMenu(ev);
			if (CellRenderContext.hasPanelAncestor((Component)ev.getSource()))
			{
				CellRenderContext context = CellRenderContext.getPanelAncestor((Component)ev.getSource());
				if (context != null && context.isEditingCell())
				{
					return;
				}
			}
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					owner.pendingMouseEvent = ev;

					ActionRunner.runAction(runnable, false);
				}
			});

			return;
		}

		// -1 means the press landed below the last row. Popup presses were already handled above,
		// so they are logged even there.
		if (owner.rowAtPoint(ev.getPoint()) == -1)
			return;

		if (SwingUtils.isPlainClick(ev))
		{
			// A normal click which we'll handle later.
			owner.clearPending();
		}
		else
		{
			// Not a plain click: record it now.
			owner.pendingMouseEvent = ev;
			ActionRunner.runAction(runnable, false);
		}
	}

	public void mouseReleased(final MouseEvent ev)
	{
		if (SwingUtils.isPopupTrigger(ev))
		{
			// Only when the press did not already log this popup.
			if (owner.pendingMouseEvent == null)
			{
				if (CellRenderContext.hasPanelAncestor((Component)ev.getSource()))
				{
					CellRenderContext context = CellRenderContext.getPanelAncestor((Component)ev.getSource());
					if (context != null && context.isEditingCell())
					{
						return;
					}
				}
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						// Checked again when the runnable runs, because another event may have set
						// a pending event since the release.
						if (owner.pendingMouseEvent != null) return;
						owner.pendingMouseEvent = ev;

						ActionRunner.runAction(runnable, false);
					}
				});
			}
		}
	}

	public void mouseClicked(MouseEvent ev)
	{
		// Non-plain clicks were already logged when pressed.
		if (!SwingUtils.isPlainClick(ev))
		{
			return;
		}

		if (owner.rowAtPoint(ev.getPoint()) == -1)
			return;

		owner.pendingMouseEvent = ev;
		ActionRunner.runAction(runnable, false);
	}
}
