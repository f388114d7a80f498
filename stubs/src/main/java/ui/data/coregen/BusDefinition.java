package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bus definition.
 */
public class BusDefinition extends NativeObject {

  public BusDefinition(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BusDefinition() {
    super(NativeRecord.create("BUS_DEFINITION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getFullName() {
    return data().getString("FULL_NAME");
  }
}
