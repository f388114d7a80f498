package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the port element.
 */
public class PortElement extends NativeObject {

  public PortElement(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PortElement() {
    super(NativeRecord.create("PORT_ELEMENT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
