package ui.views.waveform.list;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import ui.views.waveform.executive.protobuf.WVNameValue;

/**
 * Selects the wave object of a name that is clicked in the name tree, with the modifiers of the
 * click, so that the waveform shows the same selection as the tree.
 */
class CheckNodeHandler extends MouseAdapter {
    final NameTreePanel tree;

    CheckNodeHandler(NameTreePanel tree) {
        this.tree = tree;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        // A click off every row, or on a view that has lost its waveform or executive, selects
        // nothing.
        if (path == null || tree.waveform == null || tree.waveform.executive == null) {
            return;
        }
        WVNameValue.WVNameNode node = tree.nodeForPath(path);
        if (node != null) {
            // The whole event is passed so the executive sees the modifiers of the click.
            tree.waveform.executive.selectWithEvent(node.getNode().getWaveObjectID(), e);
        }
    }
}
