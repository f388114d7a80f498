package ui.panel.selection;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.PopupMenu;
import ui.data.prefs.DataObject;
import ui.frmwork.str.ActionRunner;
import ui.utils.swing.SwingUtils;

/**
 * The mouse of a table panel: every press is handed to the panel, and the popup trigger selects
 * the row under the pointer (unless it is selected already) and shows the panel's menu.
 */
class PanelMouseListener extends MouseAdapter {
	final CellRenderContext owner;

	PanelMouseListener(CellRenderContext owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent me) {
		// Stored before onMouse runs, so the panel's handlers can already read the press being
		// handled.
		owner.lastMouseEvent = me;
		owner.onMouse(me);
		showPopup(me);
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		// Some platforms raise the popup trigger on release.
		showPopup(me);
	}

	private void showPopup(final MouseEvent me) {
		if (!SwingUtils.isPopupTrigger(me))
			return;
		int row = owner.getTable().rowAtPoint(me.getPoint());
		DataObject item = owner.getObjectAtPoint(me.getPoint());
		if (item != null && owner.isSelectable())
			owner.selectRowIfNeeded(row, item);

		JPopupMenu menu = new PopupMenu();
		owner.populateMenu(menu);
		owner.customizeMenu(menu);
		// An empty menu is not shown, and the pending completion callback is then left in place
		// for a later popup.
		if (menu.getSubElements().length == 0)
			return;
		SwingUtils.showPopupMenu(menu, me);
		// The action that the menu leaves for later runs once the menu is shown.
		SwingUtilities.invokeLater(() -> {
			Runnable callback = owner.completionCallback;
			if (callback != null) {
				// Cleared before it runs, so it runs at most once; a callback the action sets
				// while running is kept for the next popup.
				owner.completionCallback = null;
				ActionRunner.run(callback, false);
			}
		});
	}
}
