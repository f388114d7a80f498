package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the port type.
 */
public class PortType extends NativeObject {

  public PortType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PortType() {
    super(NativeRecord.create("PORT_TYPE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getId() {
    return data().getInt("ID");
  }
}
