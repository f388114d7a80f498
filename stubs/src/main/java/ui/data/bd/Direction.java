package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the direction.
 */
public class Direction extends NativeObject {

  public Direction(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Direction() {
    super(NativeRecord.create("DIRECTION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getID() {
    return data().getString("ID");
  }
}
