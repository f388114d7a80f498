package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the interface facet.
 */
public class InterfaceFacet extends NativeObject {

  public InterfaceFacet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InterfaceFacet() {
    super(NativeRecord.create("INTERFACE_FACET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
