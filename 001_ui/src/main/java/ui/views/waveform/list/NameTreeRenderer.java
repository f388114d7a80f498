/*
 * Renders each row of the name tree for its owning NameTreePanel, which supplies the wave-object
 * node behind a tree node and the waveform executive. Colours come from the executive, or from the
 * tree itself when no executive is attached. A node's own background colour overrides the
 * executive's, and selection colours win over both. An optional row number is prefixed to the
 * text, and the row height the node asks for is applied.
 */
package ui.views.waveform.list;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.frmwork.Preferences;
import ui.views.waveform.executive.protobuf.WVNameValue;
import ui.views.waveform.shared.WaveformHelper;

/**
 * Draws a name of the name tree in the waveform's colours: the background of its row, or the
 * selection colours for a selected wave object.
 */
class NameTreeRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    final NameTreePanel tree;

    NameTreeRenderer(NameTreePanel tree) {
        this.tree = tree;
        // The label must be opaque or the backgrounds set below would never be painted.
        setOpaque(true);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree jtree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(jtree, value, selected, expanded, leaf, row, hasFocus);
        // The default folder and leaf icons are dropped, so only the name is drawn.
        setIcon(null);
        WVNameValue.WVNameNode node = value instanceof DefaultMutableTreeNode
                ? tree.nodeFor((DefaultMutableTreeNode) value) : null;
        // A row counts as selected when the tree selects it or when the executive marks its wave
        // object selected, so both selections look the same.
        boolean isSelected = selected || (node != null && node.getNode().getIsSelected());
        Color background = tree.waveform != null && tree.waveform.executive != null
                ? tree.waveform.executive.backgroundColor : tree.getBackground();
        Color foreground = tree.waveform != null && tree.waveform.executive != null
                ? tree.waveform.executive.foregroundColor : tree.getForeground();
        // A bgColor of 0 keeps the executive's background; any other value is turned into a colour
        // by WaveformHelper.getColor.
        if (node != null && node.getNode().getBgColor() != 0) {
            background = WaveformHelper.getColor(node.getNode().getBgColor());
        }
        if (isSelected) {
            setBackground(NameTreePanel.selectionBackground);
            setForeground(NameTreePanel.selectionForeground);
        } else {
            setBackground(background);
            setForeground(foreground);
        }
        if (Preferences.getInstance().getBooleanPreference("WAVEFORM_SHOW_SIGNAL_INDICES", false) && row >= 0) {
            // Rows are numbered from 1, so row 4 is drawn as "5: " followed by the name.
            setText((row + 1) + ": " + getText());
        }
        // One component is reused for every row, so the size is reset first; otherwise a height
        // set for one row would stick to the next, and the natural width read below would be
        // stale.
        setPreferredSize(null);
        if (node != null && node.getNode().getRowHeight() > 0) {
            setPreferredSize(new java.awt.Dimension(getPreferredSize().width, node.getNode().getRowHeight()));
        }
        return this;
    }
}
