/*
 * Tree matcher installed on the strategy tree; it accepts every node, so no strategy is ever
 * filtered out.
 */
package ui.cluster.config;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.NodeMatcher;

/**
 * Node filter for strategies
 */
class StrategyNodeFilter implements NodeMatcher {
    final ReportStrategyChooser owner;

    StrategyNodeFilter(ReportStrategyChooser owner){
        this.owner = owner;
    }

    @Override
    public boolean matches(DefaultMutableTreeNode node) {
        return true;
    }
}
