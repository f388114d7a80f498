/*
 * Runs on the Swing event thread once a cluster operation has finished. It looks up the resulting
 * cluster by name in ClusterStore. If the host's panel is a ClusterConfigPage, it shows a new
 * cluster or re-enables the page for an edited one. It then passes the old and new cluster to
 * ClusterManager.updateCluster.
 */
package ui.cluster.config;

import ui.settings.pages.ClusterConfigPage;
import ui.data.common.collections.StringList;
import ui.data.experiment.Cluster;
import ui.data.experiment.ClusterStore;

class ClusterCreateTask implements Runnable {
    final ClusterCreateCallback callback;

    ClusterCreateTask(ClusterCreateCallback cbk) {
        callback= cbk;
    }

    @Override
    public void run() {
        // An empty id list is passed on to updateCluster.
        StringList ids= new StringList();
        Cluster newCluster = ClusterStore.getCluster(callback.name);

        if (callback.host.panel instanceof ClusterConfigPage)
            if (callback.isNew)
                ((ClusterConfigPage)callback.host.panel).showCluster(newCluster);
            else
                ((ClusterConfigPage)callback.host.panel).setEnabledState(true);

        callback.clusterSource.updateCluster(callback.cluster, newCluster, ids);
    }
}
