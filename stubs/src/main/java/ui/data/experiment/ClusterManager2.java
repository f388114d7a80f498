package ui.data.experiment;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;

/**
 * Stand-in for the native design database: the cluster manager of the database. It keeps the
 * clusters that the program creates and registers (the user clusters), and the clusters of the
 * installation (the default clusters), read from the data file clusters.csv of the data folder
 * (columns name, type, submitCommand, killCommand); a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClusterManager2 extends NativeObject {

  private static final ClusterManager2 INSTANCE = new ClusterManager2();

  /** The listeners that cluster events go to, in the order of registration. */
  private final List<ClusterEventListener> listeners = new ArrayList<>();

  public ClusterManager2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ClusterManager2() {
    this(DbObject.create("ClusterManager2").handle());
    for (DbObject row : DeviceData.readTable("clusters.csv", "Cluster")) {
      row.set("userDefined", false);
      row.set("copyable", true);
      record().addObject("defaultClusters", row);
    }
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClusterManager2");
  }

  /** The one cluster manager of the database. */
  public static ClusterManager2 getInstance() {
    return INSTANCE;
  }

  /**
   * Removes a user cluster; a default cluster or one that is not registered is not removed and
   * its message goes into the list.
   */
  public void deleteCluster(Cluster cluster, Object messages) {
    if (cluster == null || !record().list("clusters").remove((Object) cluster.getHandle())) {
      addMessage(messages, "Cluster '" + ((cluster == null) ? null : cluster.getName()) + "' is not a user cluster.");
    }
  }

  /**
   * A new cluster of the name and type, not yet registered; null, with a message in the list,
   * when the name is empty or taken.
   */
  public Cluster createCluster(String name, String type, Object messages) {
    if (name == null || name.trim().isEmpty()) {
      addMessage(messages, "A cluster needs a name.");
      return null;
    }
    if (containsCluster(name)) {
      addMessage(messages, "A cluster named '" + name.trim() + "' already exists.");
      return null;
    }
    DbObject cluster = DbObject.create("Cluster");
    cluster.set("name", name.trim());
    cluster.set("type", type);
    cluster.set("userDefined", true);
    cluster.set("copyable", true);
    return new Cluster(cluster.handle());
  }

  /** Adds a cluster to the user clusters; false, with a message, when its name is taken. */
  public boolean registerCluster(Cluster cluster, Object messages) {
    if (cluster == null) {
      addMessage(messages, "No cluster to register.");
      return false;
    }
    List<Object> clusters = record().list("clusters");
    if (clusters.contains(cluster.getHandle())) {
      return true;
    }
    if (containsCluster(cluster.getName())) {
      addMessage(messages, "A cluster named '" + cluster.getName() + "' already exists.");
      return false;
    }
    clusters.add(cluster.getHandle());
    return true;
  }

  /** Sends a framework event to the cluster listeners. */
  public void fireEvent(Object event) {
    if (!(event instanceof FrameworkEvent)) {
      return;
    }
    List<ClusterEventListener> receivers;
    synchronized (listeners) {
      receivers = new ArrayList<>(listeners);
    }
    for (ClusterEventListener listener : receivers) {
      listener.accepts((FrameworkEvent) event);
    }
  }

  public void addClusterEventListener(ClusterEventListener listener) {
    synchronized (listeners) {
      if (listener != null && !listeners.contains(listener)) {
        listeners.add(listener);
      }
    }
  }

  /** Stops sending cluster events to a listener. */
  public void unregister(Object listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  /** An iterator over the user clusters. */
  public ClusterIterator createClusterIter() {
    return new ClusterIterator(record().createIterator("clusters"));
  }

  /** An iterator over the default clusters of the installation. */
  public ClusterIterator createDefaultClusterIter() {
    return new ClusterIterator(record().createIterator("defaultClusters"));
  }

  /** Whether a user or default cluster has the name, leading and trailing blanks aside. */
  public boolean containsCluster(String name) {
    return findCluster(name) != null;
  }

  /** The user or default cluster of the name; null when there is none. */
  public Cluster findCluster(String name) {
    if (name == null) {
      return null;
    }
    for (String list : new String[] { "clusters", "defaultClusters" }) {
      for (Object item : record().list(list)) {
        long handle = DeviceData.handleOf(item);
        if (handle != 0 && name.trim().equals(DbObject.of(handle).getString("name").trim())) {
          return new Cluster(handle);
        }
      }
    }
    return null;
  }

  private static void addMessage(Object messages, String message) {
    if (messages instanceof StringList) {
      ((StringList) messages).pushBack(message);
    }
  }
}
