package ui.views.flow.navigator;

import java.awt.Rectangle;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.BaseAnimatedTreeUI;

/**
 * The base of the flow navigator's tree looks: the rollover handles of BaseAnimatedTreeUI, and the
 * band of a row, which spans the whole width of the tree so that a row's fill and rollover cover
 * it from edge to edge.
 */
public class BaseTreeUI extends BaseAnimatedTreeUI {

    /** The band of the row: the row's height across the whole width of the tree. */
    protected Rectangle getRowBand(int row) {
        TreePath path = getPathForRow(tree, row);
        // A row with no path or no bounds has no band, so callers must handle null.
        Rectangle bounds = path != null ? getPathBounds(tree, path) : null;
        if (bounds == null) {
            return null;
        }
        // Starting at x 0 with the tree's full width ignores the row's indent, so the fill reaches
        // both edges.
        return new Rectangle(0, bounds.y, tree.getWidth(), bounds.height);
    }
}
