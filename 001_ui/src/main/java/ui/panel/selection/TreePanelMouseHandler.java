package ui.panel.selection;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.PopupMenu;
import ui.frmwork.str.ActionRunner;
import ui.utils.swing.SwingUtils;

/**
 * The mouse of a tree panel: a press selects the path under the pointer (keeping a selection that
 * already holds it), and the popup trigger then shows the panel's menu. The action the menu leaves
 * for later (the panel's callback) runs once the menu is shown. Moves over the tree repaint it, so
 * the row under the pointer shows as such.
 */
class TreePanelMouseHandler extends MouseAdapter {
	final AbstractSelectableTreePanel owner;

	TreePanelMouseHandler(AbstractSelectableTreePanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent me) {
		owner.lastMouseEvent = me;
		// Presses from other components still update lastMouseEvent and may raise the popup, but
		// only a press on the view changes the selection.
		if (me.getSource() == owner.getView() && owner.isSelectionAllowed()) {
			owner.handleMouseClick(me);
		}
		showPopup(me);
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		// Some platforms raise the popup trigger on release.
		showPopup(me);
	}

	@Override
	public void mouseMoved(MouseEvent me) {
		if (me.getSource() == owner.getView()) {
			// Repaints on every move so the row under the pointer is drawn as such; mouseExited
			// repaints to clear it.
			owner.getView().repaint();
		}
	}

	@Override
	public void mouseExited(MouseEvent me) {
		if (me.getSource() == owner.getView()) {
			owner.getView().repaint();
		}
	}

	private void showPopup(final MouseEvent me) {
		if (!SwingUtils.isPopupTrigger(me))
			return;
		JPopupMenu menu = new PopupMenu();
		owner.populatePopupMenu(menu);
		// With no items the menu is not shown and the callback stays pending until a popup that
		// has items.
		if (menu.getSubElements().length == 0)
			return;
		SwingUtils.showPopupMenu(menu, me);
		SwingUtilities.invokeLater(() -> {
			Runnable callback = owner.callback;
			if (callback != null) {
				// Cleared before running, so the callback runs once; one set while it runs waits
				// for the next popup.
				owner.callback = null;
				ActionRunner.run(callback, false);
			}
		});
	}
}
