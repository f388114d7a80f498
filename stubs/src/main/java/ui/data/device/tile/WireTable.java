package ui.data.device.tile;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the wire table.
 */
public class WireTable extends NativeObject {

  public WireTable(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public WireTable() {
    super(NativeRecord.create("WIRE_TABLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getWireDef(int index) {
    // The value that the program set; the arguments do not select it.
    return data().getString("WIRE_DEF");
  }
}
