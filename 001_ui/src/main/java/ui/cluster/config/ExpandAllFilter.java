/*
 * Matcher that matches every node, so the expand-all action in the cluster panel opens all nodes.
 */
package ui.cluster.config;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.NodeMatcher;

class ExpandAllFilter implements NodeMatcher {
    final ClusterConfigPanel owner;

    ExpandAllFilter(ClusterConfigPanel owner) {
        this.owner= owner;
    }

    @Override
    public boolean matches(DefaultMutableTreeNode node) { return true; }
}
