package ui.utils.swing.treeview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.BaseCheckTree;

/**
 * A check tree with a context menu: the popup trigger first selects the row under the pointer
 * (unless it is selected already), then shows the menu the subclass makes (none for null or an
 * empty menu).
 */
public class ContextMenuTree extends BaseCheckTree {

	private static final long serialVersionUID = 1L;

	public ContextMenuTree(TreeModel model, Resource resource) {
		super(model, resource);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showContextMenu(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showContextMenu(e);
			}
		});
	}

	/** The menu for the selected rows; null for none. */
	protected JPopupMenu createPopupMenu() {
		return null;
	}

	private void showContextMenu(MouseEvent e) {
		if (!SwingUtils.isPopupTrigger(e)) {
			return;
		}
		TreePath path = getPathForLocation(e.getX(), e.getY());
		if (path != null && !isPathSelected(path)) {
			setSelectionPath(path);
		}
		JPopupMenu menu = createPopupMenu();
		if (menu != null && menu.getComponentCount() > 0) {
			SwingUtils.showPopupMenu(menu, this, e);
		}
	}
}
