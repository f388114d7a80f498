package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the cluster.
 */
public class Cluster extends NativeObject {

  public Cluster(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Cluster() {
    super(NativeRecord.create("CLUSTER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public boolean isCopyable() {
    return data().getBoolean("COPYABLE");
  }

  public boolean isUserDefined() {
    return data().getBoolean("USER_DEFINED");
  }

  public void setSubmitCommand(String name) {
    data().set("SUBMIT_COMMAND", name);
  }

  public void setKillCommand(String name) {
    data().set("KILL_COMMAND", name);
  }

  public String getSubmitCommand() {
    return data().getString("SUBMIT_COMMAND");
  }

  public String getKillCommand() {
    return data().getString("KILL_COMMAND");
  }
}
