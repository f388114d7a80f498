package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the server target.
 */
public class ServerTarget extends NativeObject {

  public ServerTarget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ServerTarget() {
    super(NativeRecord.create("SERVER_TARGET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isActive() {
    return data().getBoolean("ACTIVE");
  }

  public boolean isOpen() {
    return data().getBoolean("OPEN");
  }

  public String getKey() {
    return data().getString("KEY");
  }

  public String getName() {
    return data().getString("NAME");
  }
}
