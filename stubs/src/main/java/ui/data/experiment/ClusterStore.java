package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cluster store objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClusterStore extends NativeObject {

  public ClusterStore(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ClusterStore() {
    this(DbObject.create("ClusterStore").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClusterStore");
  }

  /** The user clusters of the cluster manager. */
  public static ClusterIterator getUserClusters() {
    return ClusterManager2.getInstance().createClusterIter();
  }

  /** The name of the cluster that the settings choose for runs. */
  public static String getCurrentClusterName() {
    return ClusterManager.getClusterName();
  }

  /** The user or default cluster of the name; null when there is none. */
  public static Cluster getCluster(String name) {
    return ClusterManager2.getInstance().findCluster(name);
  }
}
