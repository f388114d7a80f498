/*
 * Extends the state renderer so non-leaf nodes show the state icon combined with an open or closed
 * folder icon, and every node shows its toString as text. Hit bounds keep the laid-out icon's
 * position and height but take the state icon's width, so only that part of the combined icon
 * toggles.
 */
package ui.utils.swing.tree.tristate;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import ui.icons.IconSet;
import ui.utils.swing.icon.IconUtils;

public class StateTreeCellRenderer extends BaseStateRenderer {

	/**
	 * Construct a renderer to render tristate prefix boxes.
	 */

	public StateTreeCellRenderer(TriStateTree lTroi) {
		super(lTroi);
	}

	public Component getTreeCellRendererComponent(JTree t, Object val,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.getTreeCellRendererComponent(t, val, sel, expanded, leaf, row,
				hasFocus);
		TreePath p = tree.getPathForRow(row);
		Icon stateIcon = null;
		if (p != null) {
			stateIcon = tree.getStateIcon(p);
		}
		// Leaves get the state icon alone; the folder icon is looked up once for the test and
		// again for the combination.
		if (getFolderIcon(val, expanded, leaf, row) != null) {
			setIcon(IconUtils.combine(stateIcon, getFolderIcon(val, expanded,
					leaf, row)));
		} else {
			setIcon(stateIcon);
		}
		setText(getLabelText(val, expanded, leaf, row));
		return this;
	}

	/**
	 * @see HitBoundsProvider#getHitBounds(Rectangle)
	 */
	@Override
	public Rectangle getHitBounds(Rectangle nodeBounds) {
		// The path is found from the node's top-left corner; a 16-wide state icon inside a wider
		// combined icon leaves a 16-wide clickable area.
		TreePath p = tree.getPathForLocation(nodeBounds.x, nodeBounds.y);
		Icon stateIcon = tree.getStateIcon(p);
		Rectangle hitBounds = super.getHitBounds(nodeBounds);
		hitBounds.setSize(stateIcon.getIconWidth(), hitBounds.height);
		return hitBounds;
	}

	public Icon getFolderIcon(Object val, boolean expanded, boolean leaf,
			int row) {
		if (!leaf) {
			return (expanded ? IconSet.OPENED_FOLDER
					: IconSet.CLOSED_FOLDER).getIcon();
		}
		return null;
	}

	public String getLabelText(Object val, boolean expanded, boolean leaf,
			int row) {
		// A null value gives null text.
		return val != null ? val.toString() : null;
	}
}
