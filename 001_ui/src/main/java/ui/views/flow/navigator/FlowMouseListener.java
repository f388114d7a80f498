package ui.views.flow.navigator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * The mouse on the flow navigator's tree: a click on a row runs its command (a stage heading
 * opens or closes, and brings its stage to the front), and the popup trigger shows the row's
 * context menu.
 */
class FlowMouseListener extends MouseAdapter {

    final FlowNavigatorPanel panel;

    FlowMouseListener(FlowNavigatorPanel panel) {
        this.panel = panel;
    }

    /**
     * Swing fires the popup trigger on press on some platforms and on release on others, so both
     * are checked.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        maybeShowPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        maybeShowPopup(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a single left click acts. A double click does not run the command a second time.
        if (e.isPopupTrigger() || !SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1) {
            return;
        }
        FlowNode node = panel.getNodeAt(e);
        if (node == null) {
            return;
        }
        // A heading opens or closes and then still runs its command below, since a heading is
        // never disabled.
        if (node instanceof GroupFlowNode) {
            TreePath path = new TreePath(node.getPath());
            if (panel.getTree().isExpanded(path)) {
                panel.getTree().collapsePath(path);
            } else {
                panel.expandNode(node);
            }
        }
        if (!node.isDisabled()) {
            node.run();
        }
    }

    private void maybeShowPopup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        // The closest node is used, so a click beside a row still finds it. The row is selected
        // before the menu opens, so the menu acts on that row.
        FlowNode node = panel.getClosestNode(e);
        if (node == null) {
            return;
        }
        panel.getTree().setSelectionPath(new TreePath(node.getPath()));
        panel.showContextMenu(e, node);
    }
}
