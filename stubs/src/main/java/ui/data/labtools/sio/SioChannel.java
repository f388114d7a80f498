package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the sio channel.
 */
public class SioChannel extends NativeObject {

  public SioChannel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SioChannel() {
    super(NativeRecord.create("SIO_CHANNEL"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
