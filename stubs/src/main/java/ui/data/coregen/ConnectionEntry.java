package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the connection entry.
 */
public class ConnectionEntry extends NativeObject {

  public ConnectionEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ConnectionEntry() {
    super(NativeRecord.create("CONNECTION_ENTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getBandwidth() {
    return data().getString("BANDWIDTH");
  }

  public String getTargetName() {
    return data().getString("TARGET_NAME");
  }

  public String getKey() {
    return data().getString("KEY");
  }
}
