package ui.cluster.config;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.data.experiment.ReportStrategy;

/**
 * Renders the tree of the report strategy chooser: the two groups (user-defined and built-in) in
 * bold, each strategy by its name, the strategy in use in bold too. No icons.
 */
class StrategyCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    final ReportStrategyChooser owner;

    StrategyCellRenderer(ReportStrategyChooser owner) {
        this.owner = owner;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        // The super call sets the selection colours and the default text; icon, text and font are
        // then overridden.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        setIcon(null);
        boolean bold = false;
        // Group nodes are matched by identity with the chooser's nodes.
        if (value == owner.builtInNode || value == owner.userNode) {
            bold = true;
        } else if (value instanceof DefaultMutableTreeNode) {
            Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
            if (userObject instanceof ReportStrategy) {
                ReportStrategy strategy = (ReportStrategy) userObject;
                setText(strategy.getName());
                // Identity, not equals: only the very strategy object in use is bold.
                bold = strategy == owner.current;
            }
        }
        // The renderer is reused for every row, so the font is set on each call; otherwise the
        // last row's bold would carry over.
        setFont(getFont().deriveFont(bold ? Font.BOLD : Font.PLAIN));
        return this;
    }
}
