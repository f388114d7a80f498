package ui.data.experiment;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the cluster store.
 */
public class ClusterStore extends NativeObject {

  public ClusterStore(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ClusterStore() {
    super(NativeRecord.create("CLUSTER_STORE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getUserClusters() {
    return data().getStrings("USER_CLUSTERS");
  }

  public String getCurrentClusterName() {
    return data().getString("CURRENT_CLUSTER_NAME");
  }

  public Cluster getCluster(String name) {
    // The value that the program set; the arguments do not select it.
    return data().wrap("CLUSTER", Cluster::new);
  }
}
