package ui.utils.help;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.NodeFilter;

/**
 * Returns true if the given node is not a direct child of the root node.
 *
 */
class HelpTOCNonRootFilter implements NodeFilter {
    
    final HelpTOCNavigatorUI navigator;
    
    HelpTOCNonRootFilter(HelpTOCNavigatorUI navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean accept(DefaultMutableTreeNode node) {
        // Compares by identity, so true for every node except the root's children, and also true
        // for the root itself.
        return (node.getParent() != navigator.getTree().getModel().getRoot());
    }
    
}
