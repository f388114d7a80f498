package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the cluster edit dialog objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ClusterEditDialog extends NativeObject implements ui.frmwork.Task {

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

  //======================================================================
  // The test of the cluster, as a task
  //======================================================================
  /** The settings of the cluster to test: its name, submit and kill commands and type. */
  public void setClusterInfo(ui.cluster.config.ClusterInfo info) {
    record().set("clusterInfo", info);
  }

  public ui.cluster.config.ClusterInfo getClusterInfo() {
    return record().getAs("clusterInfo", ui.cluster.config.ClusterInfo.class);
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public String getTitle() {
    return "Test Cluster";
  }

  /** What the test found: that the cluster's settings are complete, or what is missing. */
  @Override
  public String getMessage() {
    return record().getString("message");
  }

  @Override
  public void setProgress(int progress) {
    record().set("progress", progress);
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return record().getBoolean("finished");
  }

  /**
   * Tests the cluster: its settings must give a name and a submit command (a cluster without
   * settings, whose verification failed, fails the test).
   */
  @Override
  public void execute() throws ui.frmwork.CommandFailedException {
    ui.cluster.config.ClusterInfo info = getClusterInfo();
    record().set("finished", true);
    if (info == null) {
      record().set("message", "The cluster settings are not valid.");
      throw new ui.frmwork.CommandFailedException("The cluster settings are not valid.");
    }
    if (info.getConfigName() == null || info.getConfigName().trim().isEmpty()
        || info.getSubmitCmd() == null || info.getSubmitCmd().trim().isEmpty()) {
      record().set("message", "The cluster needs a name and a submit command.");
      throw new ui.frmwork.CommandFailedException("The cluster needs a name and a submit command.");
    }
    record().set("message", "Cluster " + info.getConfigName() + " is set up.");
  }
}
