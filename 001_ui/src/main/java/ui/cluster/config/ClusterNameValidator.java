/*
 * Name filter used when copying a cluster: a name is accepted only when ClusterManager reports it
 * as available.
 */
package ui.cluster.config;

import ui.data.experiment.ClusterManager;
import ui.utils.StringFilter;

class ClusterNameValidator implements StringFilter {
    final ClusterManager clusterSource;
    final ClusterConfigPanel owner;

    ClusterNameValidator(ClusterConfigPanel owner, ClusterManager clusterSource) {
        this.owner= owner;
        this.clusterSource= clusterSource;
    }

    @Override
    public boolean accepts(String name) {
        return clusterSource.isNameAvailable(name);
    }
}
