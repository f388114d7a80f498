package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.device.NativeRecord;
import ui.frmwork.event.FrameworkEvent;

/**
 * Stand-in for the native design database: the cluster manager2.
 */
public class ClusterManager2 extends NativeObject {

  public ClusterManager2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ClusterManager2() {
    super(NativeRecord.create("CLUSTER_MANAGER2"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  private static final ClusterManager2 INSTANCE = new ClusterManager2();

  /** The one cluster manager2 of the database. */
  public static ui.data.experiment.ClusterManager2 getInstance() {
    return INSTANCE;
  }

  public String deleteCluster(Cluster cluster, StringList stringList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("DELETE_CLUSTER");
  }

  public Cluster createCluster(String name1, String name2, StringList stringList) {
    // The value that the program set; the arguments do not select it.
    return data().wrap("CREATE_CLUSTER", Cluster::new);
  }

  public String registerCluster(Cluster cluster, StringList stringList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("REGISTER_CLUSTER");
  }

  public String fireEvent(FrameworkEvent frameworkEvent) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FIRE_EVENT");
  }

  public String createClusterIter() {
    return data().getString("CREATE_CLUSTER_ITER");
  }

  public String createDefaultClusterIter() {
    return data().getString("CREATE_DEFAULT_CLUSTER_ITER");
  }
}
