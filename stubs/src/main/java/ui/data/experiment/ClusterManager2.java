package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the cluster manager2 objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClusterManager2 extends NativeObject {

  private static final ClusterManager2 INSTANCE = new ClusterManager2();

  public ClusterManager2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ClusterManager2() {
    this(DbObject.create("ClusterManager2").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClusterManager2");
  }

  /** The one cluster manager2 of the database. */
  public static ClusterManager2 getInstance() {
    return INSTANCE;
  }

  public void deleteCluster(Cluster cluster, Object object) {
    record().list("requests").add(DbObject.key("deleteCluster", cluster, object));
  }

  public Cluster createCluster(String name1, String name2, Object object) {
    return DeviceData.object(record(), DbObject.key("createCluster", name1, name2, object), Cluster::new);
  }

  public boolean registerCluster(Cluster cluster, Object object) {
    return record().getBoolean(DbObject.key("registerCluster", cluster, object));
  }

  public void fireEvent(Object object) {
    record().list("requests").add(DbObject.key("fireEvent", object));
  }

  public ClusterIterator createClusterIter() {
    return DeviceData.object(record(), "createClusterIter", ClusterIterator::new);
  }

  public ClusterIterator createDefaultClusterIter() {
    return DeviceData.object(record(), "createDefaultClusterIter", ClusterIterator::new);
  }

  public boolean containsCluster(String name) {
    return record().getBoolean(DbObject.key("containsCluster", name));
  }
}
