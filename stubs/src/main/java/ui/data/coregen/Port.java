package ui.data.coregen;

import ui.data.bd.Direction;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the port.
 */
public class Port extends NativeObject {

  public Port(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Port() {
    super(NativeRecord.create("PORT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public Direction getDirection() {
    return data().wrap("DIRECTION", Direction::new);
  }

  public String getName() {
    return data().getString("NAME");
  }
}
