/*
 * Keeps the panel's selectedCluster in step with the tree selection. It respects the panel's
 * ignoreSelection flag. An empty selection clears selectedCluster and shows the page overlay.
 * Otherwise the first selected cluster becomes current, and the change is reported with the old
 * cluster to notifyClusterChanged.
 */
package ui.cluster.config;

import java.util.AbstractList;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import ui.settings.pages.ClusterConfigPage;
import ui.data.experiment.Cluster;

class ClusterSelectionListener implements TreeSelectionListener {
    final ClusterConfigPanel owner;

    ClusterSelectionListener(ClusterConfigPanel owner) {
        this.owner= owner;
    }

    @Override
    public void valueChanged(TreeSelectionEvent ev) {
        // A skipped event clears the flag only when it adds a path, so an event that only removes
        // paths keeps the flag set.
        if (owner.ignoreSelection) {
            if (ev.isAddedPath())
                owner.ignoreSelection= false;
            return;
        }

        // Read before it is overwritten so that the host can match the new cluster against the old
        // one.
        Cluster oldCluster= owner.selectedCluster;
        AbstractList<Cluster> selection= owner.getSelectedClusters();
        if (selection == null || selection.size() < 1) {
            owner.selectedCluster= null;
            if (owner.host != null && owner.host instanceof ClusterConfigPage)
                ((ClusterConfigPage)owner.host).showOverlay();
        } else {
            owner.selectedCluster= selection.get(0);
            // active is true only when the same cluster, by equals, is selected again.
            boolean active= owner.selectedCluster.equals(oldCluster);
            owner.notifyClusterChanged(owner.selectedCluster, oldCluster, active);
        }
        owner.updateButtons();
    }
}
