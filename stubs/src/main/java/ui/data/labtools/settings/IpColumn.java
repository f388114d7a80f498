package ui.data.labtools.settings;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip column.
 */
public class IpColumn extends NativeObject {

  public IpColumn(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpColumn() {
    super(NativeRecord.create("IP_COLUMN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String noSerialIoLinks() {
    return data().getString("NO_SERIAL_IO_LINKS");
  }

  public boolean canAutoDetect() {
    return data().getBoolean("CAN_AUTO_DETECT");
  }

  public void reset() {
    data().set("RESET", true);
  }
}
