package ui.views.flow.navigator;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.tree.TreePath;

/**
 * The flow navigator's tree under the Synthetica look and feel: the stage headings get a band of
 * the highlight color while their stage is in front, and the navigator asks it whether a click
 * fell on a row's expand handle, so that such a click only opens or closes the stage.
 */
public class SyntheticaTreeUI extends RowUIBase {

    /** True when the point (in the tree's coordinates) is on the expand handle of the row. */
    @Override
    public boolean isLocationInExpandControl(TreePath path, int mouseX, int mouseY) {
        return super.isLocationInExpandControl(path, mouseX, mouseY);
    }

    @Override
    protected void paintRow(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, TreePath path,
                            int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        Object value = path.getLastPathComponent();
        // Only headings get a band, and only while their stage is in front.
        if (value instanceof GroupFlowNode && ((GroupFlowNode) value).isHighlighted()) {
            // A row without bounds gives no band, and nothing is filled.
            Rectangle band = getRowBand(row);
            if (band != null) {
                g.setColor(colors.getHighlightTop());
                // The band is filled before super.paintRow, so the row's content is drawn over it.
                // It is at least as wide as the clip.
                g.fillRect(band.x, band.y, Math.max(band.width, clipBounds.width), band.height);
            }
        }
        super.paintRow(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);
    }
}
