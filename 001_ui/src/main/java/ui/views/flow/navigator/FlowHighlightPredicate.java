package ui.views.flow.navigator;

import java.awt.Component;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

/**
 * Tells which rows of the flow navigator get the rollover highlight: the row under the mouse, as
 * long as its command may run.
 */
class FlowHighlightPredicate implements HighlightPredicate {

    final FlowNavigatorPanel panel;

    FlowHighlightPredicate(FlowNavigatorPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
        // The rollover test comes first, so the path lookup only runs for the row under the mouse.
        if (!HighlightPredicate.ROLLOVER_ROW.isHighlighted(renderer, adapter)) {
            return false;
        }
        // A row without a path, or one that is not a FlowNode (the root), is never highlighted.
        // Headings always qualify, because their isDisabled is always false.
        TreePath path = panel.getTree().getPathForRow(adapter.row);
        Object node = path != null ? path.getLastPathComponent() : null;
        return node instanceof FlowNode && !((FlowNode) node).isDisabled();
    }
}
