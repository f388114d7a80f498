/*
 * Progress listener that, when refreshTree is set, runs ClusterCreateTask on the Swing event
 * thread after a cluster operation reports progress. It keeps the cluster name, the new-cluster
 * flag, the source cluster and the manager for that task to read.
 */
package ui.cluster.config;

import javax.swing.SwingUtilities;

import ui.data.experiment.Cluster;
import ui.data.experiment.ClusterManager;
import ui.frmwork.ProgressListener;

class ClusterCreateCallback implements ProgressListener {
    final boolean refreshTree;
    final String name;
    final boolean isNew;
    final ClusterManager clusterSource;
    final Cluster cluster;
    final ClusterController host;

    ClusterCreateCallback(ClusterController host, boolean refreshTree, String name, boolean isNew, ClusterManager clusterSource, Cluster cluster) {
        this.host= host;
        this.refreshTree= refreshTree;
        this.name= name;
        this.isNew= isNew;
        this.clusterSource= clusterSource;
        this.cluster= cluster;
    }

    @Override
    public void progressChanged(int token) {
        // The progress token is ignored; every progress call queues one more task when refreshTree
        // is true.
        if (refreshTree)
            SwingUtilities.invokeLater(new ClusterCreateTask(this));
    }
}
