package ui.views.flow.navigator;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;

import ui.utils.swing.SwingUtils;
import ui.views.workspace.DialogOwner;

/**
 * Draws a row of the flow navigator under the Synthetica look and feel: like FlowCellRenderer, with
 * the stage headings in capitals, larger and spaced from the rows above them, and the rows under
 * them indented by their level.
 */
class SyntheticaCellRenderer extends FlowCellRenderer {

    SyntheticaCellRenderer(DialogOwner workspace) {
        super(workspace);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        // The common styling runs first. Headings then get their larger font and padding.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof GroupFlowNode) {
            Font font = tree.getFont();
            label.setFont(font.deriveFont(Font.BOLD, font.getSize2D() + 1f));
            // The first row gets 4 pixels on top. Later headings get 10, which separates the
            // stages.
            setBorder(SwingUtils.createEmptyBorder(row == 0 ? 4 : 10, 2, 4, 4));
        } else {
            // The renderer is shared, so other rows reset the border. Otherwise a heading's
            // padding would stay on the next row.
            setBorder(SwingUtils.createEmptyBorder(2, 2, 2, 4));
        }
        return this;
    }
}
