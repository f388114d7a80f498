package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the port map.
 */
public class PortMap extends NativeObject {

  public PortMap(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PortMap() {
    super(NativeRecord.create("PORT_MAP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
