package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the cluster store objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClusterStore extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ClusterStore");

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

  public static ClusterIterator getUserClusters() {
    return DeviceData.object(STATE, "userClusters", ClusterIterator::new);
  }

  public static String getCurrentClusterName() {
    return STATE.getString("currentClusterName");
  }

  public static Cluster getCluster(String name) {
    return DeviceData.object(STATE, DbObject.key("cluster", name), Cluster::new);
  }
}
