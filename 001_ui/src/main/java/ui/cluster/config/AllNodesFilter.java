/*
 * Tree filter that accepts every node, so the collapse-all action in the cluster panel applies to
 * all nodes.
 */
package ui.cluster.config;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.NodeFilter;

class AllNodesFilter implements NodeFilter {
    final ClusterConfigPanel owner;

    AllNodesFilter(ClusterConfigPanel owner) {
        this.owner= owner;
    }

    @Override
    public boolean accept(DefaultMutableTreeNode node) {
        return true;
    }

}
