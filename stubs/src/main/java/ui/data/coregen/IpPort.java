package ui.data.coregen;

import ui.data.bd.Direction;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip port.
 */
public class IpPort extends NativeObject {

  public IpPort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpPort() {
    super(NativeRecord.create("IP_PORT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public Direction getDirection() {
    return data().wrap("DIRECTION", Direction::new);
  }
}
