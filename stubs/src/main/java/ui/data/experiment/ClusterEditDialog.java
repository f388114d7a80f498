package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the cluster edit dialog objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ClusterEditDialog extends NativeObject {

  public ClusterEditDialog(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ClusterEditDialog() {
    this(DbObject.create("ClusterEditDialog").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public ClusterEditDialog(Object object1, Cluster cluster, Object object2) {
    this(DbObject.create("ClusterEditDialog").handle());
    DeviceData.set(record(), "object1", object1);
    DeviceData.set(record(), "cluster", cluster);
    DeviceData.set(record(), "object2", object2);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClusterEditDialog");
  }
}
