package ui.utils.swing.tree;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * The base of the program's tree UIs: it follows the row under the pointer, and draws the expand
 * handle of that row with the rollover icons (by default the plain ones).
 */
public class BaseAnimatedTreeUI extends BasicTreeUI {

	/**
	 * -1 while the pointer is over no row; isRolloverRow never matches it.
	 */
	private int rolloverRow = -1;
	private RolloverHandler rolloverHandler;

	/** Follows the pointer over the rows. */
	private final class RolloverHandler extends MouseAdapter {

		@Override
		public void mouseMoved(MouseEvent e) {
			setRolloverRow(rowAt(e.getY()));
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			setRolloverRow(rowAt(e.getY()));
		}

		@Override
		public void mouseExited(MouseEvent e) {
			setRolloverRow(-1);
		}
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		// One handler serves as both mouse and motion listener, and it is kept so uninstall
		// removes the same instance.
		rolloverHandler = new RolloverHandler();
		tree.addMouseListener(rolloverHandler);
		tree.addMouseMotionListener(rolloverHandler);
	}

	@Override
	protected void uninstallListeners() {
		if (rolloverHandler != null) {
			tree.removeMouseListener(rolloverHandler);
			tree.removeMouseMotionListener(rolloverHandler);
			rolloverHandler = null;
		}
		// Reset so a later install does not start with a row of the old tree.
		rolloverRow = -1;
		super.uninstallListeners();
	}

	/** The row whose band holds the height y, or -1 below the last row. */
	private int rowAt(int y) {
		// The closest row comes back even below the last row, and the band check turns that into
		// -1. Example: three rows 16 high and y 60 give row 2, whose band is 32 to 48, so -1.
		int row = tree.getClosestRowForLocation(0, y);
		Rectangle bounds = row < 0 ? null : tree.getRowBounds(row);
		return bounds != null && y >= bounds.y && y < bounds.y + bounds.height ? row : -1;
	}

	private void setRolloverRow(int row) {
		if (row == rolloverRow) {
			return;
		}
		// The old and the new row are both repainted, so neither keeps the wrong handle.
		repaintRow(rolloverRow);
		rolloverRow = row;
		repaintRow(row);
	}

	private void repaintRow(int row) {
		Rectangle bounds = row < 0 ? null : tree.getRowBounds(row);
		if (bounds != null) {
			// The whole width is repainted because the handle is drawn left of the row's bounds,
			// in its indent.
			tree.repaint(0, bounds.y, tree.getWidth(), bounds.height);
		}
	}

	/** The tree that this UI draws, or null while the UI is not installed. */
	public JTree getTree() {
		return tree;
	}

	/** The pointer is over the row. */
	public boolean isRolloverRow(int row) {
		return row >= 0 && row == rolloverRow;
	}

	/** The handle of an expanded row under the pointer. */
	public Icon getRolloverExpandedIcon() {
		return getExpandedIcon();
	}

	/** The handle of a collapsed row under the pointer. */
	public Icon getRolloverCollapsedIcon() {
		return getCollapsedIcon();
	}

	@Override
	protected void paintExpandControl(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds,
			TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
		if (!isRolloverRow(row)) {
			super.paintExpandControl(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);
			return;
		}
		Object value = path.getLastPathComponent();
		// Leaves, and expanded nodes that have no children, get no handle.
		if (isLeaf || (hasBeenExpanded && treeModel.getChildCount(value) <= 0)) {
			return;
		}
		Icon icon = isExpanded ? getRolloverExpandedIcon() : getRolloverCollapsedIcon();
		if (icon == null) {
			return;
		}
		// The handle is centred one child indent before the row's bounds; right to left, it lies
		// after them.
		int middleX = tree.getComponentOrientation().isLeftToRight() ? bounds.x - getRightChildIndent() + 1
				: bounds.x + bounds.width + getRightChildIndent() - 1;
		int middleY = bounds.y + bounds.height / 2;
		drawCentered((Component) tree, g, icon, middleX, middleY);
	}
}
