/*
 * Renders tri-state tree cells with the owning TriStateTree's state icon and reports where that
 * icon sits, so the tree's hit test can tell a checkbox click from other clicks on the row.
 * Rendering looks the path up by row in the owning tree, not in the JTree argument.
 */
package ui.utils.swing.tree.tristate;

import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

//BaseStateRenderer has intimate knowledge of the TriStateTree
public class BaseStateRenderer extends StyledTreeCellRenderer  implements
		HitBoundsProvider 
{

	public BaseStateRenderer(TriStateTree lTroi) {
		super();
		tree = lTroi;
	}

	/**
	 * Owner given at construction; the render method's JTree parameter shadows it, hence this.tree
	 * there.
	 */
	protected TriStateTree tree;

	/**
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(JTree, Object, boolean,
	 *      boolean, boolean, int, boolean)
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded,
				leaf, row, hasFocus);
		TreePath p = this.tree.getPathForRow(row);
		if (p != null) {
			setIcon(this.tree.getStateIcon(p));
		}
		return this;
	}

	/**
	 * @return the icon bounds, translated to the position of the node bounds
	 */
	public Rectangle getHitBounds(Rectangle nodeBounds) {
		// The label takes the node's size so layoutCompoundLabel places the icon and text of the
		// last rendered cell as painted; the icon rectangle comes back relative to the cell and is
		// shifted by the node origin, e.g. a node at (40,100) with the icon at (0,2) yields
		// (40,102).
		setBounds(nodeBounds);

		Rectangle size = new Rectangle(getSize());
		Rectangle iconBounds = new Rectangle();
		Rectangle textBounds = new Rectangle();

		SwingUtilities.layoutCompoundLabel(this, getFontMetrics(getFont()),
				getText(), getIcon(), getVerticalAlignment(),
				getHorizontalAlignment(), getVerticalTextPosition(),
				getHorizontalTextPosition(), size, iconBounds, textBounds,
				getIconTextGap());
		iconBounds.translate(nodeBounds.x, nodeBounds.y);
		return iconBounds;
	}
}
