package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the cluster iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClusterIterator extends NativeObject {

  public ClusterIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ClusterIterator() {
    this(DbObject.create("ClusterIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClusterIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Cluster nextCluster() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new Cluster(handle);
  }
}
