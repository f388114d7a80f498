/*
 * One panel is reused for every row, so each call first resets text, icons and tooltip and then
 * fills them from the node; nothing from the row drawn before may carry over. The row is enabled
 * only if the tree, the node itself and, given a workspace, the node's check against that
 * workspace all allow it.
 */
package ui.views.flow.navigator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.views.workspace.DialogOwner;

/**
 * Draws a row of the flow navigator: the command's icon and label, greyed while the command may
 * not run, the stage headings in bold, and the extra icon (a run's check mark) at the end. The
 * row's tooltip is the command's.
 */
class FlowCellRenderer extends JPanel implements TreeCellRenderer {

    /**
     * May be null; the row's enabled state then rests only on the tree and the node's own disabled
     * flag.
     */
    final DialogOwner workspace;
    /**
     * Left open to subclasses and FlowHighlighter, which change the font, text and color after
     * this renderer fills them.
     */
    protected final JLabel label = new JLabel();
    protected final JLabel extra = new JLabel();

    FlowCellRenderer(DialogOwner workspace) {
        super(new BorderLayout(4, 0));
        this.workspace = workspace;
        // Transparent, so that what the tree paints behind a row stays visible under the labels.
        setOpaque(false);
        label.setOpaque(false);
        extra.setOpaque(false);
        add(label, BorderLayout.CENTER);
        add(extra, BorderLayout.EAST);
        setBorder(SwingUtils.createEmptyBorder(2, 2, 2, 4));
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        label.setText(value != null ? value.toString() : "");
        label.setIcon(null);
        extra.setIcon(null);
        setToolTipText(null);
        Font font = tree.getFont();
        boolean enabled = tree.isEnabled();
        if (value instanceof NavigatorNode) {
            NavigatorNode node = (NavigatorNode) value;
            IconSet icon = node.getIcon();
            label.setIcon(icon != null ? icon.getIcon() : null);
            enabled = enabled && !node.isDisabled() && (workspace == null || node.isEnabledFor(workspace));
            setToolTipText(node.getToolTip());
        }
        if (value instanceof FlowNode) {
            IconSet extraIcon = ((FlowNode) value).getExtra();
            // Run rows show the icon whatever their flag; other rows show it only while the flag
            // is set.
            if (extraIcon != null && (((FlowNode) value).isExtraEnabled() || value instanceof ExperimentFlowNode)) {
                extra.setIcon(extraIcon.getIcon());
            }
        }
        label.setFont(value instanceof GroupFlowNode ? font.deriveFont(Font.BOLD) : font);
        label.setEnabled(enabled);
        // Without a look-and-feel selection color, the tree's own foreground is used.
        Color foreground = selected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground();
        label.setForeground(foreground != null ? foreground : tree.getForeground());
        return this;
    }
}
