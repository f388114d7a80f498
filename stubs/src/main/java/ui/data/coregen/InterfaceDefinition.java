package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the interface definition.
 */
public class InterfaceDefinition extends NativeObject {

  public InterfaceDefinition(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InterfaceDefinition() {
    super(NativeRecord.create("INTERFACE_DEFINITION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
