/*
 * Tree model for the cluster panel. It passes asksAllowsChildren on, so cluster nodes created with
 * allowsChildren false show as leaves and empty group nodes still show as folders. The
 * structure-change override only calls the superclass.
 */
package ui.cluster.config;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class ClusterTreeModel extends DefaultTreeModel {
    final ClusterConfigPanel owner;

    ClusterTreeModel(ClusterConfigPanel owner, TreeNode root, boolean asksAllowsChildren) {
        super(root, asksAllowsChildren);
        this.owner= owner;
    }

    @Override
    protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        super.fireTreeStructureChanged(source, path, childIndices, children);
    }

}
