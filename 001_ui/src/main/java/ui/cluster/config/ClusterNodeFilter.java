/*
 * Filter given to the toolbar's tree controls in the cluster panel. It rejects group nodes, which
 * hold String labels, and accepts cluster nodes and any other node.
 */
package ui.cluster.config;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.NodeFilter;

class ClusterNodeFilter implements NodeFilter {
    final ClusterConfigPanel owner;

    ClusterNodeFilter(ClusterConfigPanel owner) {
        this.owner= owner;
    }

    /**
     * Returns true for filter matches, false otherwise.
     */
    @Override
    public boolean accept(DefaultMutableTreeNode node) {
        if (node.getUserObject() instanceof String)
            return false;
        return true;
    }

}
