/*
 * Gives name-tree tooltips by finding the node under the mouse and asking the executive for that
 * wave object's text.
 */
package ui.views.waveform.list;

import java.awt.event.MouseEvent;

import ui.utils.swing.tree.TooltipSource;
import ui.views.waveform.executive.protobuf.WVNameValue;

class ValueAtPointProvider implements TooltipSource {

    final NameTreePanel panel;

    ValueAtPointProvider(NameTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public String getTooltipText(MouseEvent e) {
        // Tries the exact point, then 5 px above, then 5 px below; null means no tooltip.
        WVNameValue.WVNameNode node = this.panel.nodeAt(e.getX(), e.getY(), true);
        if (node == null)
            node = this.panel.nodeAt(e.getX(), e.getY() - 5, true);
        if (node == null)
            node = this.panel.nodeAt(e.getX(), e.getY() + 5, true);
        if (node == null)
            return null;
        return this.panel.waveform.executive.getTooltipText(node.getNode().getWaveObjectID());
    }
}
