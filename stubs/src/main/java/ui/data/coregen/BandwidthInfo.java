package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bandwidth info.
 */
public class BandwidthInfo extends NativeObject {

  public BandwidthInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BandwidthInfo() {
    super(NativeRecord.create("BANDWIDTH_INFO"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getReadBandwidth() {
    return data().getString("READ_BANDWIDTH");
  }

  public String getWriteBandwidth() {
    return data().getString("WRITE_BANDWIDTH");
  }
}
