package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the run session.
 */
public class RunSession extends NativeObject {

  public RunSession(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RunSession() {
    super(NativeRecord.create("RUN_SESSION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String detach() {
    return data().getString("DETACH");
  }
}
